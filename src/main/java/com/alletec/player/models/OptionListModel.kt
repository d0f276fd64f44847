package com.alletec.player.models

/** A menu option: its type and the title it shows. */
data class OptionListModel(var type: Int = 0, var name: String? = null)
