// Stand-in for the video-ad SDK (com.evlador.ads.vsdk): the player shows no ads and every macro
// value is empty.
package com.evlador.ads.vsdk

import android.app.Activity
import android.content.Context
import android.view.View
import com.evlador.ads.vsdk.adsModel.BlueModel

/** The ad SDK's macro values; all empty here. */
object AdsPlayerVast {
    fun getMainParamsCB(context: Context): String = ""
    fun getMainParamsUA(context: Context, name: String, extra: String): String = ""
    fun getMainParamsIP(context: Context): String = ""
    fun getMainParamsWIDTH(context: Context): String = ""
    fun getMainParamsHEIGHT(context: Context): String = ""
    fun getMainParamsDNT(context: Context): String = ""
    fun getMainParamsLOCATION_LON(context: Context): String = ""
    fun getMainParamsLOCATION_LAT(context: Context): String = ""
    fun getMainParamsCATEGORY(context: Context): String = ""
    fun getMainParamsREF_URL(context: Context): String = ""
    fun getMainParamsAPP_BUNDLE(context: Context, model: BlueModel?): String = ""
    fun getMainParamsDEVICE_MAKE(context: Context): String = ""
    fun getMainParamsDEVICE_MODEL(context: Context): String = ""
    fun getMainParamsOSV(context: Context): String = ""
    fun getMainParamsDEVICE_TYPE(context: Context): String = ""
    fun getMainParamsCCPA(context: Context): String = ""
    fun getMainParamsGDPR(context: Context): String = ""
    fun getMainParamsAPI(context: Context): String = ""
    fun getMainParamsIFA(context: Context): String = ""
    fun getMainParamsCARRIER(context: Context): String = ""
    fun getMainParamsMAX_DURATION(context: Context): String = ""
    fun getMainParamsMIN_DURATION(context: Context): String = ""
    fun getMainParamsPLAYER_WIDTH(context: Context): String = ""
    fun getMainParamsPLAYER_HEIGHT(context: Context): String = ""
    fun getMainParamsGDPR_CONSENT(context: Context): String = ""
    fun getMainParamsPID(context: Context): String = ""
    fun getMainParamsAPP_NAME(context: Context, name: String): String = ""
    fun getMainParamsOS(context: Context): String = ""
    fun getMainParamsSCHAIN(context: Context): String = ""
    fun getMainParamsDeviceID(context: Context): String = ""
    fun getMainParamsS_ID(context: Context): String = ""
    fun getMainParamsAD_duration(context: Context): String = ""
    fun getMainParamsGeo_country(context: Context): String = ""
    fun getMainParamsIDFA(context: Context): String = ""
    fun getMainParamsDeviceLang(context: Context): String = ""
    fun getMainParamsDeviceOS(context: Context): String = ""
    fun getMainParamsDeviceAppVersion(context: Context): String = ""
    fun getMainParamsLMT(context: Context): String = ""
    fun getMainParamsPolicy(context: Context): String = ""
    fun getMainParamsIDFV(context: Context): String = ""
    fun getMainParamsDID(context: Context): String = ""
    fun getMainParamsPOD_DURATION(context: Context): String = ""
    fun getMainParams_LIMITED_AD_TRACKING(context: Context): String = ""
    fun getMainParams_APP_CATEGORY(context: Context): String = ""
    fun getMainParams_APP_DOMAIN(context: Context): String = ""
}

/** The ad player bound to a view; it plays nothing. */
class BluePlayer(
    activity: Activity, autoPlay: Boolean, listener: Any?, publisherKey: String, packageName: String,
    isTv: Boolean, consent: Any?, flavor: String
) {
    fun initPlayer(view: View): BluePlayer = this
    fun onRelease() {}
}

/** The view the ad player draws into; it shows nothing. */
class BluePlayerView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) :
    android.widget.FrameLayout(context, attrs)
