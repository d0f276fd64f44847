package com.alletec.player.models

/** A saved login: whether it updated a stored playlist, and the stored connection's uid. */
data class UpdateConnection(var connectionUpdated: Boolean = false, var connectionId: Long = 0)
