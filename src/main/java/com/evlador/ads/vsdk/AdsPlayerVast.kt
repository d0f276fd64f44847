/*
 * Defines the bracketed macro tokens that ad request text may contain, and replaces each one with
 * a live value. applyMacros builds a map from each token to its value by calling one AdsPlayerVast
 * getter per token. It then rewrites the input by replacing tokens one after another in map order.
 * The tokens are mutable top-level vars shared across the package, so reassigning one changes what
 * applyMacros searches for on its next call.
 */
package com.evlador.ads.vsdk

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.OptIn
import com.evlador.ads.vsdk.adsModel.BlueModel
import androidx.media3.common.util.UnstableApi

/**
 * Each var holds the literal text that is searched for, not the value put in its place; that value
 * comes from the matching getter in applyMacros.
 */
var appName = "[APP_NAME]"
var os = "[OS]"
var supplyChain = "[SCHAIN]"
var deviceId = "[DEVICE_ID]"
var sessionId = "[S_ID]"
var adDuration = "[AD_DURATION]"
var geoCountry = "[GEO_COUNTRY]"
var idfa = "[IDFA]"
var deviceLang = "[DEVICE_LANG]"
var deviceOs = "[DEVICE_OS]"
var appVersion = "[APP_VERSION]"

@Keep
const val KEE = "BASE64_KEY_PLACEHOLDER"
var lmt = "[LMT]"
var policy = "[POLICY]"

@Keep
const val METHODS_BLUEPLAYER = "bp"

@Keep
const val METHODS_HD = "hd"

@Keep
const val METHODS_VB = "lv"

@Keep
const val MODE_GN = "gn"

@Keep
const val MODE_INFO = "info"

@Keep
const val MODE_LIVE = "live"

@Keep
const val MODE_MOVIES = "movie"

@Keep
const val MODE_SHOWS = "shows"
var idfv = "[IDFV]"
var did = "[DID]"
var podDuration = "[POD_DURATION]"
var limitedAdTracking = "[LIMITED_AD_TRACKING]"
var appCategory = "[APP_CATEGORY]"
var appDomain = "[APP_DOMAIN]"
var contentId = "[CONTENT_ID]"
var contentCat = "[CONTENT_CAT]"
var contentChannel = "[CONTENT_CHANNEL]"
var contentGenre = "[CONTENT_GENRE]"
var contentLang = "[CONTENT_LANG]"
var contentEpisode = "[CONTENT_EPISODE]"
var contentSeries = "[CONTENT_SERIES]"
var cacheBuster = "[CB]"
var contentSeason = "[CONTENT_SEASON]"
var userAgent = "[UA]"
var contentProducerName = "[CONTENT_PRODUCER_NAME]"
var ip = "[IP]"
var contentLiveStream = "[CONTENT_LIVE_STREAM]"
var width = "[WIDTH]"
var contentRating = "[CONTENT_RATING]"
var height = "[HEIGHT]"
var channelName = "[CHANNEL_NAME]"
var dnt = "[DNT]"
var contentTitle = "[CONTENT_TITLE]"
var locationLon = "[LOCATION_LON]"
var contentUrl = "[CONTENT_URL]"
var locationLat = "[LOCATION_LAT]"
var mute = "[MUTE]"
var category = "[CATEGORY]"
var autoplay = "[AUTOPLAY]"
var refUrl = "[REF_URL]"
var contentContext = "[CONTENT_CONTEXT]"
var appBundle = "[APP_BUNDLE]"
var contentKeywords = "[CONTENT_KEYWORDS]"
var deviceMake = "[DEVICE_MAKE]"
var deviceModel = "[DEVICE_MODEL]"
var osVersion = "[OSV]"
var deviceType = "[DEVICE_TYPE]"
var ccpa = "[CCPA]"
var gdpr = "[GDPR]"
var api = "[API]"
var ifa = "[IFA]"
var carrier = "[CARRIER]"
var maxDuration = "[MAX_DURATION]"
var minDuration = "[MIN_DURATION]"
var playerWidth = "[PLAYER_WIDTH]"
var playerHeight = "[PLAYER_HEIGHT]"
var gdprConsent = "[GDPR_CONSENT]"
var pid = "[PID]"

/**
 * Deletes every '?', '=' and '&' character, so "a=b&c?" becomes "abc"; all other characters,
 * including spaces and '#', are left as they are.
 */
fun String.stripQueryDelimiters(): String {
    return replace("?", "").replace("=", "").replace("&", "")
}

// Replaces every macro placeholder found in the given value with its current device/app value.
@OptIn(markerClass = [UnstableApi::class])
fun applyMacros(
    value: String?,
    context: Context,
    name: String?,
    model: BlueModel?,
): String? {
    // Because result starts as "", a null or empty value returns "" rather than null.
    var result: String? = ""
    if (!value.isNullOrEmpty()) {
        if (value.isEmpty()) return ""

        // Every getter runs on every call, even when the value contains none of the tokens. A null
        // name falls back to "APP" for both the user agent and the app name, and model is passed
        // only to the bundle getter. If two tokens were reassigned to the same text, mapOf keeps a
        // single entry holding the later value.
        val macros = mapOf(
            cacheBuster to AdsPlayerVast.getMainParamsCB(context),
            userAgent to AdsPlayerVast.getMainParamsUA(context, name ?: "APP", ""),
            ip to AdsPlayerVast.getMainParamsIP(context),
            width to AdsPlayerVast.getMainParamsWIDTH(context),
            height to AdsPlayerVast.getMainParamsHEIGHT(context),
            dnt to AdsPlayerVast.getMainParamsDNT(context),
            locationLon to AdsPlayerVast.getMainParamsLOCATION_LON(context),
            locationLat to AdsPlayerVast.getMainParamsLOCATION_LAT(context),
            category to AdsPlayerVast.getMainParamsCATEGORY(context),
            refUrl to AdsPlayerVast.getMainParamsREF_URL(context),
            appBundle to AdsPlayerVast.getMainParamsAPP_BUNDLE(context, model),
            deviceMake to AdsPlayerVast.getMainParamsDEVICE_MAKE(context),
            deviceModel to AdsPlayerVast.getMainParamsDEVICE_MODEL(context),
            osVersion to AdsPlayerVast.getMainParamsOSV(context),
            deviceType to AdsPlayerVast.getMainParamsDEVICE_TYPE(context),
            ccpa to AdsPlayerVast.getMainParamsCCPA(context),
            gdpr to AdsPlayerVast.getMainParamsGDPR(context),
            api to AdsPlayerVast.getMainParamsAPI(context),
            ifa to AdsPlayerVast.getMainParamsIFA(context),
            carrier to AdsPlayerVast.getMainParamsCARRIER(context),
            maxDuration to AdsPlayerVast.getMainParamsMAX_DURATION(context),
            minDuration to AdsPlayerVast.getMainParamsMIN_DURATION(context),
            playerWidth to AdsPlayerVast.getMainParamsPLAYER_WIDTH(context),
            playerHeight to AdsPlayerVast.getMainParamsPLAYER_HEIGHT(context),
            gdprConsent to AdsPlayerVast.getMainParamsGDPR_CONSENT(context),
            pid to AdsPlayerVast.getMainParamsPID(context),
            appName to AdsPlayerVast.getMainParamsAPP_NAME(context, name ?: "APP"),
            os to AdsPlayerVast.getMainParamsOS(context),
            supplyChain to AdsPlayerVast.getMainParamsSCHAIN(context),
            deviceId to AdsPlayerVast.getMainParamsDeviceID(context),
            sessionId to AdsPlayerVast.getMainParamsS_ID(context),
            adDuration to AdsPlayerVast.getMainParamsAD_duration(context),
            geoCountry to AdsPlayerVast.getMainParamsGeo_country(context),
            idfa to AdsPlayerVast.getMainParamsIDFA(context),
            deviceLang to AdsPlayerVast.getMainParamsDeviceLang(context),
            deviceOs to AdsPlayerVast.getMainParamsDeviceOS(context),
            appVersion to AdsPlayerVast.getMainParamsDeviceAppVersion(context),
            lmt to AdsPlayerVast.getMainParamsLMT(context),
            policy to AdsPlayerVast.getMainParamsPolicy(context),
            idfv to AdsPlayerVast.getMainParamsIDFV(context),
            did to AdsPlayerVast.getMainParamsDID(context),
            podDuration to AdsPlayerVast.getMainParamsPOD_DURATION(context),
            limitedAdTracking to AdsPlayerVast.getMainParams_LIMITED_AD_TRACKING(context),
            appCategory to AdsPlayerVast.getMainParams_APP_CATEGORY(context),
            appDomain to AdsPlayerVast.getMainParams_APP_DOMAIN(context),
        )

        // Replacements are chained, so each one works on the output of the one before it.
        result = value
        // mapOf keeps insertion order, so tokens are replaced from top to bottom. If a getter's
        // result itself contains a token that comes later in the map, that token is replaced as
        // well.
        for (key in macros) {
            // Kotlin's replace with an empty search string inserts the value between every
            // character, so a token that has been set to empty is skipped.
            if (key.key.isNotEmpty()) {
                // Every occurrence is replaced, case-sensitively. With cacheBuster as "[CB]", the
                // text "a=[CB]&b=[CB]" gets the cache-buster value in both places.
                result = result?.replace(key.key, key.value)
            }
        }
    }

    // value is non-null inside the branch and replace returns a String, so the result is never
    // null despite the nullable return type.
    return result
}
