/*
 * Gathers the app's fixed values into one singleton with nested groups: screen size, grid spans,
 * delays, category labels, plan names and language codes. It also holds a few mutable fields that
 * act as state shared across the process. Most members are const vals, which are inlined where
 * they are used, so changing one means recompiling the code that uses it. The var fields, FLAVOR
 * and the arrays are real fields read at runtime. LocaleManager reads supportedLanguageCodes and
 * DEFAULT_LANGUAGE_CODE to choose which language code to store or fall back to.
 */
package com.alletec.player.utils

import com.dorvobex.purplesdk.sdknums.PSStreamType
import config.BuildFlags
import java.util.TimeZone

/**
 * As a Kotlin object, a single instance is created on first access, and that is when FLAVOR and
 * the var fields get their initial values.
 */
object AppConstants {

    // Screen dimensions
    const val SCREEN_WIDTH = 1920
    /**
     * 1920 by 1080 gives a 16:9 frame.
     */
    const val SCREEN_HEIGHT = 1080

    // Grid span configurations
    const val GRID_SPAN_SMALL = 9
    const val GRID_SPAN_MEDIUM = 10
    const val SPAN_ELEVEN = 11
    const val SPAN_TWELVE = 12
    const val SPAN_THIRTEEN = 13
    const val SPAN_FOURTEEN = 14
    const val SPAN_FIFTEEN = 15
    const val SPAN_SIXTEEN = 16
    const val SPAN_SEVENTEEN = 17
    const val SPAN_EIGHTEEN = 18
    const val SPAN_NINETEEN = 19
    const val SPAN_TWENTY = 20
    // Card columns
    const val CARD_COLUMNS_PHONE = 25
    const val CARD_COLUMNS_TABLET = 8
    const val QR_CODE_BASE_URL: String = "https://cdn.appvendor.example/player_app/rb/v2.json"

    /**
     * These mutable fields are process-wide: any caller can reassign them, and they return to
     * these defaults only when the process starts again.
     */
    var totalCount:Int = 0
    var selectedCount:Int = 0
    var streamType: PSStreamType = PSStreamType.LIVE
    var sessionToken: String? = null
    /**
     * This is evaluated once, when the object initializes: "gp" if BuildFlags.isGooglePlay()
     * returns true, otherwise "rb".
     */
    val FLAVOR: String = if (BuildFlags.isGooglePlay()) "gp" else "rb"

    /** The clock format until the user picks one; only a value starting with "24" gives 24-hour time. */
    fun getDefaultTimeFormat(): String = "12"


    object PlayerConstants {
        const val PLAYER_RECORD_PLUGIN = "com.dorvobex.video.record.plugin"
        const val PLAYER_MXPLAYER_PLUGIN = "com.dorvobex.mxplayer.plugin"
    }
    /**
     * General app constants such as default PIN, QR API, YouTube packages.
     */
    object GeneralConstants {
        const val DEFAULT_PIN = "1234"
        const val PRODUCT_ID = "YOUR_PRODUCT_ID"
        const val PLAN_LIFETIME = "lifetime"
        const val PLAN_YEARLY = "yearly"
        const val PLAN_SIX_MONTH = "sixmonth"
        /**
         * The query ends with "data=", so the caller appends the content to encode directly after
         * it, and the size parameter fixes a 250 by 250 image.
         */
        const val QR_API_URL = "https://api.qrserver.com/v1/create-qr-code/?size=250x250&data="
        val YOUTUBE_PACKAGES = arrayOf(
            "com.google.android.youtube.tv",
            "com.google.android.youtube",
            "com.amazon.firetv.youtube"
        )
        const val URL_SCHEME = "purpleapp"

    }

    /**
     * Miscellaneous integer constants.
     */
    object NumericConstants {
        const val MODE_0 = 0
        const val MODE_1 = 1
        const val MODE_2 = 2
        const val MODE_3 = 3
        const val MODE_4 = 4
        const val MODE_5 = 5
        const val MODE_6 = 6
        const val MODE_7 = 7
        const val MODE_8 = 8
        const val MODE_9 = 9
        const val MODE_10 = 10
    }

    object StateConstants {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
        const val STATE_4 = 4
    }

    object TimeoutConstants {
        const val TOAST_DURATION_MS = 5000
    }

    /**
     * Delay values and related constants.
     */
    object DelayConstants {
        const val INDEX_0 = 0
        /**
         * These match Boolean.toString(), so String.toBoolean() reads them back as true and false.
         */
        const val VALUE_TRUE: String = "true"
        const val VALUE_FALSE: String = "false"
        const val CATEGORY_ALL: String = "All"
        const val CATEGORY_FAVORITES: String = "Favorites"
        const val CATEGORY_RECENTLY_ADDED: String = "Recently Added"
        const val CATEGORY_TV: String = "TV"
        const val CATEGORY_MOBILE: String = "Mobile"
        const val CATEGORY_UNCATEGORIZED: String = "Uncategorized"
        const val INDEX_1 = 1
        const val CATEGORY_RECENTLY_WATCHED: String = "Recently Watched"
        const val INDEX_2 = 2
        const val INDEX_3 = 3
        const val INDEX_4 = 4
        const val INDEX_5 = 5
        const val INDEX_6 = 6
        const val INDEX_7 = 7
        const val FADE_MS = 700L
        const val LONG_DELAY_MS = 1500L
        const val SHORT_DELAY_MS = 500L
        /**
         * RefreshConstants.EXPIRY_MS holds the same 10 s value but is a separate constant, so
         * changing one leaves the other as it is.
         */
        const val CACHE_TTL_MS = 10_000L
        const val SECOND_MS = 1_000L
        const val ANIM_MS = 500L
        const val DEBOUNCE_MS = 500L
        const val TIMEOUT_LONG_MS = 50L
        const val PAGE_SIZE = 50
        /**
         * These are scale factors: a 200 px wide view at SCALE_SMALL is 214 px, at SCALE_LARGE it
         * is 215 px, and SCALE_NORMAL leaves it at 200 px.
         */
        const val SCALE_SMALL = 1.07f
        const val SCALE_LARGE = 1.075f
        const val REFRESH_MS = 500L
        const val POLL_MS = 1000L
        const val SCALE_NORMAL = 1.0f
        const val SPLASH_MS = 2000L

    }

    object RefreshConstants {
        const val EXPIRY_MS = 10_000L
    }

    object SpeedTestConstants {
        /**
         * The threshold of 300.0 is six steps of SPEED_STEP.
         */
        const val SPEED_THRESHOLD = 300.0
        const val SPEED_STEP = 50.0
        const val BATCH_SIZE = 250
    }

    object RetryConstants {
        /**
         * If every attempt waits the full PING_TIMEOUT_MS, 30 attempts take 150 000 ms.
         */
        const val RETRY_COUNT = 30
        const val PING_TIMEOUT_MS = 5_000L
    }

    object TickerConstants {
        const val NO_VALUE = -1L
        const val TICK_MS = 10L
        /**
         * This value is in seconds, unlike the millisecond fields; multiplied by
         * DelayConstants.SECOND_MS it gives 30 000 ms.
         */
        const val DEFAULT_DELAY_SEC = 30
        const val SPAN_13 = 13
        const val SPAN_14 = 14
        const val SPAN_15 = 15
        const val SPAN_16 = 16
    }

    object InitialConstants {
        const val SPAN_17 = 17
        const val SPAN_18 = 18
        const val SPAN_19 = 19
        const val SPAN_8 = 8
        const val SPAN_9 = 9
        const val SPAN_10 = 10
        const val SPAN_11 = 11
        const val SPAN_12 = 12
        /**
         * LocaleManager.resolveLanguageCode stores a detected device language only if its code is
         * in this mutable list of 18 codes; for any other code it returns DEFAULT_LANGUAGE_CODE
         * and stores nothing.
         */
        val supportedLanguageCodes = arrayListOf<String>(
            "en", "fr", "es", "zh",
            "ar", "pt", "de", "ro",
            "it", "nl", "tr", "pl",
            "cs", "hu", "ta", "te",
            "kn", "ml"
        )
    }

    object FileConstants {
        const val DEFAULT_LANGUAGE_CODE = "en"


        // Labels for player choices
        var BUILT_IN_EXO_PLAYER_LABEL = "Built-in Exo Player"
        var IJK_PLAYER_LABEL = "IJK Player"
        var EXO_PLAYER_LABEL = "Exo Player"
        var BUILT_IN_PLAYER_LABEL= "Built-in Player"
        /**
         * This holds the same text as BUILT_IN_EXO_PLAYER_LABEL but is a separate var, so
         * reassigning one does not change the other.
         */
        var BUILT_IN_EXO_PLAYER_LABEL2 = "Built-in Exo Player"
        var DEFAULT_BUFFER_SIZE_SMALL: String = "12"
        var DEFAULT_BUFFER_SIZE_LARGE: String = "24"

        var ADULT_FILTER_ENABLED: Boolean = true
        /**
         * This captures the device zone once, when FileConstants first initializes, and does not
         * follow later zone changes unless it is reassigned; currentTimeZoneId() reads the current
         * zone on every call.
         */
        var defaultTimeZoneId: String = currentTimeZoneId()

        fun currentTimeZoneId(): String = TimeZone.getDefault().id


        // Extensions
        const val TS_EXTENSION = "ts"
        const val M3U8_EXTENSION = "m3u8"

        // Names & Keys
        const val DEFAULT_PLAYLIST_NAME = "default"
        const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh0rIIyW87cm6jEt32VQA5ujI4jrjg2AqvLtuzTWPEwjl4wzw1H7syzWUz1PqAhbYKRZMtmpQPXMV2pDUSSgqQ35nYJG1xdHGw5tbRgtgfOLAQp6+xToxgtxIM3N5ueRhd7J5ffA4/qVoq83lE3wCiUbRjFTFXkjnoxiL1Ud7CzOI9tA8WPOXfuNta7NlUNx3RQXNDrlrPwOYHB7TNYY857tVyi9dAJOYHkQeXzVtup1+a9eUX6iYWFspjLCmUwuimM7rGnF2mimLCJIWFW7eTslBmNXGYdlVHpjt4obCq7fiz8MWEL9QMopawn0R1P+ufenXPhNBGBpbTVe7THYq9wIDAQAB"

    }

    object OrderConstants {
        const val ORDER_0 = 0
        const val ORDER_1 = 1
        const val ORDER_2 = 2
        const val ORDER_3 = 3
        const val ORDER_4 = 4
        const val ORDER_5 = 5
        const val ORDER_6 = 6
        const val ORDER_7 = 7
    }

    /**
     * Enum for supported languages in the app.
     */
    public enum class Language(val languageName: String, val languageCode: String) {
        LANGUAGE_ENGLISH("English", "en"),
        /**
         * Hindi ("hi") and Gujarati ("gu") are missing from supportedLanguageCodes, so
         * resolveLanguageCode never adopts them from the device language.
         */
        LANGUAGE_HINDI("Hindi", "hi"),
        LANGUAGE_GUJARATI("Gujarati", "gu"),
        LANGUAGE_FRENCH("French", "fr"),
        LANGUAGE_SPANISH("Spanish", "es"),
        LANGUAGE_CHINESE("Chinese", "zh"),
        LANGUAGE_ARABIC("Arabic", "ar"),
        LANGUAGE_PORTUGUESE("Portuguese", "pt"),
        LANGUAGE_GERMAN("German", "de"),
        LANGUAGE_ROMANIAN("Romanian", "ro"),
        LANGUAGE_ITALIAN("Italian", "it"),
        LANGUAGE_DUTCH("Dutch", "nl"),
        LANGUAGE_TURKISH("Turkish", "tr"),
        LANGUAGE_POLISH("Polish", "pl"),
        LANGUAGE_CZECH("Czech", "cs"),
        LANGUAGE_HUNGARIAN("Hungarian", "hu"),
        LANGUAGE_TAMIL("Tamil", "ta"),
        LANGUAGE_TELUGU("Telugu", "te"),
        LANGUAGE_KANNADA("Kannada", "kn"),
        LANGUAGE_MALAYALAM("Malayalam", "ml")

    }
}
