package app.sync

/** The settings a config load was asked with. */
class PrefsModel {
    var primarySetting: String? = null
    var secondarySetting: String? = null
    var extraSetting: String? = null
}
