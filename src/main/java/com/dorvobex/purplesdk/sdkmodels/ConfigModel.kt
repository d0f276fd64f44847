package com.dorvobex.purplesdk.sdkmodels

/**
 * The app's remote config: service URLs, branding, layout and code-mode settings.
 */
data class ConfigModel(
    var login: String? = null,
    var cloud: String = "",
    var cloud_rec: String = "",
    var theme_default_layout: String? = null,
    var app_logo: String? = null,
    var splash_image: String? = null,
    var back_image: String? = null,
    var web_privacy_policy: String? = null,
    var web_terms_and_condition: String? = null,
    var app_mode: String? = null,
    var app_mode_universal: String? = null,
    var qrUrl: String = "",
    var qrCode: String = "",
    var qr_step: String? = null,
    var loginCode: String? = null,
    var app_img: Boolean = false,
    var show_intro_video: Boolean = false,
    var multi_profile: Boolean = false,
    var legal_msg: String = "",
    var announceArray: ArrayList<AppAnnounceModel> = ArrayList(),
    var is_vpn_on: Boolean = false,
    var settings: ConfigSettings = ConfigSettings(),
    var dnsArray: ArrayList<DnsModel> = ArrayList(),
    /** When the app's licence for this config ends, in epoch seconds. */
    var expiry: Long = 0
) {
    /** Texts the config gives to the login screens. */
    data class ConfigSettings(var mackey_step: String? = null)

    fun isExpired(): Boolean = expiry * 1000 < System.currentTimeMillis()
}
