/*
 * Builds request URLs by appending paths and query strings to a caller-supplied base URL, builds
 * multipart form bodies, and turns HTTP error bodies into exceptions. The account, profile,
 * favourite and history helpers append a path straight after baseUrl, so that base must end with a
 * slash. The player and b2c helpers insert the slash themselves. streamActionUrl and actionUrl
 * extend the query string returned by playerApiAuthUrl, and buildStreamForm sends the same
 * username, password, action and id fields as a form instead. The two error parsers read the body
 * once and pick the first matching key in a fixed order.
 */
package app.api2

import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkexception.UnAuthorizedException
import com.dorvobex.purplesdk.sdkexception.UnknownException
import com.dorvobex.purplesdk.sdknums.PSStreamType
import org.json.JSONObject
import java.net.URLEncoder
import okhttp3.MultipartBody
import okhttp3.ResponseBody

/** The URLs, form bodies and error parsing of every server the SDK talks to. */
object ApiEndpoints {

// ===================== Auth =====================

fun loginUrl(baseUrl: String): String = "${baseUrl}login"

/**
 * signUpUrl and registerUrl return the same string; for baseUrl "base/" both give "base/register".
 */
fun signUpUrl(baseUrl: String): String = "${baseUrl}register"

fun registerUrl(baseUrl: String): String = "${baseUrl}register"

fun resetPasswordUrl(baseUrl: String): String = "${baseUrl}reset-password"

/**
 * This helper adds its own slash, so baseUrl here should have no trailing slash; "base/" would
 * give "base//play/b2c/v1/auth".
 */
fun authUrl(baseUrl: String): String = "$baseUrl/play/b2c/v1/auth"

/**
 * baseUrl is used as the whole address and gets "?" appended, so it must not already carry a
 * query. Both values are URL-encoded, so an "&" or "=" in the pin cannot split the query.
 */
fun userPinUrl(baseUrl: String, id: String, pin: String): String =
    "$baseUrl?userid=${URLEncoder.encode(id, "UTF-8")}&pwd=${URLEncoder.encode(pin, "UTF-8")}"

// ===================== Profiles =====================

fun profilesListUrl(baseUrl: String): String = "${baseUrl}profiles"

/**
 * Returns the same path as profilesListUrl.
 */
fun profilesUrl(baseUrl: String): String = "${baseUrl}profiles"

/**
 * profileId is inserted without encoding, so it must already be URL-safe; "7" gives
 * "base/profiles?profile_id=7".
 */
fun profileUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles?profile_id=$profileId"

fun defaultProfileUrl(baseUrl: String): String = "${baseUrl}profiles/default"

fun renameProfileUrl(baseUrl: String): String =
    "${baseUrl}profiles/rename"

/**
 * The profile to delete is named in the query string rather than the path, unlike the access,
 * image and pin helpers below.
 */
fun deleteProfileUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles/delete?profile_id=$profileId"

/**
 * Here profileId becomes a path segment; "7" gives "base/profiles/7/access".
 */
fun profileAccessUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles/$profileId/access"

fun changeProfileImageUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles/$profileId/change_profile_image"

fun changePinUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles/$profileId/change_pin"

fun changeParentalPinUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}profiles/$profileId/change_parental_pin"

/**
 * playlistId is inserted without encoding and travels as the playlist_id query parameter.
 */
fun deletePlaylistUrl(baseUrl: String, playlistId: String): String =
    "${baseUrl}delete-playlist?playlist_id=$playlistId"

// ===================== Device & Playlists =====================

fun getDeviceUrl(baseUrl: String): String = "${baseUrl}get-device"

/**
 * The value passed as playlistId is sent as the device_id query parameter, not as a playlist id.
 */
fun deleteDeviceUrl(baseUrl: String, playlistId: String): String =
    "${baseUrl}delete-device?device_id=$playlistId"

fun getPlaylistsUrl(baseUrl: String): String = "${baseUrl}get-playlists"

// ===================== Subscriptions / Plans =====================

fun getSubscriptionPlanUrl(baseUrl: String): String = "${baseUrl}get-subscription-plan"

fun getPlanUrl(baseUrl: String): String = "${baseUrl}get-plan"

// ===================== Parental Controls =====================

fun parentalControlForProfileUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}parental_control?profile_id=$profileId"

/**
 * The update path has no profile_id parameter, so any profile selection has to travel in the
 * request body.
 */
fun updateParentalControlUrl(baseUrl: String): String =
    "${baseUrl}parental_control/update"

/**
 * This is the same path as parentalControlForProfileUrl, without the profile_id query.
 */
fun parentalControlUrl(baseUrl: String): String = "${baseUrl}parental_control"

/**
 * signInUrl returns the same "login" path as loginUrl.
 */
fun signInUrl(baseUrl: String): String = "${baseUrl}login"
fun deviceActiveUrl(baseUrl: String): String = "${baseUrl}device-active"

// ===================== Password / Account =====================

fun forgotPasswordUrl(baseUrl: String): String = "${baseUrl}forgot-password"

fun changePasswordUrl(baseUrl: String): String = "${baseUrl}change-password"

fun deleteAccountUrl(baseUrl: String): String = "${baseUrl}delete-account"

fun addDeviceUrl(baseUrl: String): String = "${baseUrl}add-device"

fun addPlaylistsUrl(baseUrl: String): String = "${baseUrl}add-playlists"

// ===================== PLAYER API =====================

fun playerApiUrl(baseUrl: String): String = "$baseUrl/player_api.php"

/**
 * Both credentials are URL-encoded; un "a b" and pwd "x&y" become "username=a+b&password=x%26y".
 * The result already has a query string, so callers add more parameters with "&".
 */
fun playerApiAuthUrl(baseUrl: String, un: String, pwd: String): String =
    "$baseUrl/player_api.php?username=${URLEncoder.encode(un, "UTF-8")}&password=${URLEncoder.encode(pwd, "UTF-8")}"

/**
 * The token is appended without encoding, so it must not contain "&", "#" or spaces.
 */
fun userInfoUrl(baseUrl: String, token: String): String =
    "$baseUrl/play/b2c/v1/user-info?token=$token"

/**
 * streamType becomes a path segment, so it selects the category list by position in the path, not
 * by a query parameter.
 */
fun categoriesUrl(baseUrl: String, token: String, streamType: String): String =
    "$baseUrl/play/b2c/v1/categories/$streamType?token=$token"

fun contentUrl(baseUrl: String, token: String, streamType: String): String =
    "$baseUrl/play/b2c/v1/content/$streamType?token=$token"

/**
 * Both streamType and streamId are path segments, so neither may contain "/" or "?".
 */
fun streamContentUrl(baseUrl: String, token: String, streamType: String, streamId: String): String =
    "$baseUrl/play/b2c/v1/content/$streamType/$streamId?token=$token"

/**
 * perPage matches of page (from 1) are requested.
 */
fun searchContentUrl(baseUrl: String, token: String, streamType: String, actorName: String, page: Int?, perPage: Int?): String =
    "$baseUrl/play/b2c/v1/content/$streamType?search=${URLEncoder.encode(actorName, "UTF-8")}&page=$page&per_page=$perPage&token=$token"

/**
 * Unlike the other b2c helpers, this one takes no stream type.
 */
fun xmlEpgUrl(baseUrl: String, token: String): String =
    "$baseUrl/play/b2c/v1/xml-epg?token=$token"

/**
 * Builds a player_api.php info request whose action comes from the stream type and whose id
 * parameter name depends on that type.
 */
fun streamActionUrl(
    baseUrl: String,
    un: String,
    pwd: String,
    psStreamType: PSStreamType,
    streamId: String,
): String {
    // Starts from the authenticated URL, so the credentials are already encoded and a "?" is
    // already present.
    val baseAuthUrl = playerApiAuthUrl(baseUrl, un, pwd)
    // The action value is the type's info property, passed through without encoding.
    val actionParam = psStreamType.info
    val idParam =
        when (psStreamType) {
            // Series are looked up by series_id.
            PSStreamType.SERIES -> "series_id"
            // Catch-up uses stream_id, and every other type falls through to vod_id. For CATCHUP
            // and streamId "42" the URL ends "&action=<info>&stream_id=42".
            PSStreamType.CATCHUP -> "stream_id"

            else -> {
                "vod_id"
            }
        }
    // streamId is not encoded, so it must be URL-safe.
    return "$baseAuthUrl&action=$actionParam&$idParam=$streamId"
}

/**
 * The action string is appended as is after the encoded credentials.
 */
fun actionUrl(baseUrl: String, un: String, pwd: String, action: String): String =
    "${playerApiAuthUrl(baseUrl, un, pwd)}&action=$action"

// ===================== FAVOURITES =====================

fun favouritesListUrl(baseUrl: String): String = "${baseUrl}favorites"

/**
 * The favourites list, the per-profile list and the removal helper share one path and differ only
 * in their query parameter.
 */
fun favouritesByProfileUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}favorites?profile_id=$profileId"

/**
 * The item is named by favorite_id in the query; this path is identical to the profile filter
 * apart from the parameter name.
 */
fun removeFavouriteUrl(baseUrl: String, favouriteId: String): String =
    "${baseUrl}favorites?favorite_id=$favouriteId"

/**
 * Bulk add and bulk delete use their own underscore-style paths rather than the favorites path.
 */
fun addBulkFavoritesUrl(baseUrl: String): String =
    "${baseUrl}add_bulk_favorites"

fun deleteBulkFavoritesUrl(baseUrl: String): String =
    "${baseUrl}delete_bulk_favorites"

// ===================== HISTORY =====================

fun historyListUrl(baseUrl: String): String = "${baseUrl}history"

/**
 * Like favourites, history listing and deletion share one path and differ only by profile_id or
 * history_id.
 */
fun historyByProfileUrl(baseUrl: String, profileId: String): String =
    "${baseUrl}history?profile_id=$profileId"

fun deleteHistoryUrl(baseUrl: String, historyId: String): String =
    "${baseUrl}history?history_id=$historyId"

// ===================== AI SEARCH =====================

fun aiSearchUrl(baseUrl: String, aiQuery: String): String =
    "$baseUrl?q=${URLEncoder.encode(aiQuery, "UTF-8")}"

// ===================== FORM BODY HELPERS =====================

/** Form body with is_code=true. */
fun buildCodeForm(): MultipartBody =
    MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("is_code", "true").build()

/** Form body with username and password. */
fun buildLoginForm(un: String, pwd: String): MultipartBody =
    MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("username", un)
        .addFormDataPart("password", pwd)
        .build()

/** Form body for a stream info action. */
fun buildStreamForm(
    psStreamType: PSStreamType,
    streamId: String,
    username: String,
    password: String,
): MultipartBody {
    // The same fields as streamActionUrl are sent as multipart parts, so the credentials go in the
    // body rather than the URL and need no URL-encoding.
    return MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("username", username)
        .addFormDataPart("password", password)
        .addFormDataPart("action", psStreamType.info)
        .addFormDataPart(
            when (psStreamType) {
                // The id field name follows the same mapping as streamActionUrl: series_id for
                // SERIES.
                PSStreamType.SERIES -> "series_id"
                // stream_id is used for CATCHUP, and vod_id for all other types.
                PSStreamType.CATCHUP -> "stream_id"
                else -> "vod_id"
            }, streamId,
        )
        .build()
}

// ===================== ERROR PARSING =====================

/**
 * Parses a JSON error body into an [Exception]; falls back to [UnknownException] when nothing
 * usable is found.
 */
fun parseErrorResponse(errorBody: ResponseBody): Exception {
    // Every failure inside, such as a body that is not JSON or a field of the wrong type, ends in
    // the catch below, so this function returns and does not throw.
    return try {
        // string() reads the whole body and closes it, so the caller must not have read it already
        // and cannot read it again afterwards.
        val errorString = errorBody.string()
        // A body that is not a JSON object, for example an HTML error page, throws here and so
        // becomes UnknownException.
        val jsonObject = JSONObject(errorString)
        when {
            // "errors" is checked first, so a body carrying both "errors" and "message" is
            // reported only from "errors".
            jsonObject.has("errors") -> {
                // If "errors" is not an object this throws, and the catch turns it into
                // UnknownException.
                val errorsObject = jsonObject.getJSONObject("errors")
                when {
                    // Field keys are tried in a fixed order and only the first present key's first
                    // message is used; {"errors":{"password":["short"],"email":["taken"]}} yields
                    // CustomException("taken").
                    errorsObject.has("email") -> {
                        val emailArray = errorsObject.getJSONArray("email")
                        // An empty array yields UnknownException without trying the later keys.
                        if (emailArray.length() > 0) {
                            CustomException(emailArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("new_password") -> {
                        val passwordArray = errorsObject.getJSONArray("new_password")
                        if (passwordArray.length() > 0) {
                            CustomException(passwordArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("device_title") -> {
                        val titleArray = errorsObject.getJSONArray("device_title")
                        if (titleArray.length() > 0) {
                            CustomException(titleArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("playlist_id") -> {
                        val idArray = errorsObject.getJSONArray("playlist_id")
                        if (idArray.length() > 0) {
                            CustomException(idArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("username") -> {
                        val usernameArray = errorsObject.getJSONArray("username")
                        if (usernameArray.length() > 0) {
                            CustomException(usernameArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("password") -> {
                        val passwordArray = errorsObject.getJSONArray("password")
                        if (passwordArray.length() > 0) {
                            CustomException(passwordArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("dns") -> {
                        val dnsArray = errorsObject.getJSONArray("dns")
                        if (dnsArray.length() > 0) {
                            CustomException(dnsArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("dns_id") -> {
                        val dnsArray = errorsObject.getJSONArray("dns_id")
                        if (dnsArray.length() > 0) {
                            CustomException(dnsArray.getString(0))
                        } else UnknownException()
                    }

                    else -> UnknownException()
                }
            }

            // A string "message" is used directly; an object is flattened into one line per entry
            // of its arrays.
            jsonObject.has("message") -> {
                when (val message = jsonObject.get("message")) {
                    is String -> CustomException(message)
                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        // Each value under the object must be an array; a plain string value makes
                        // getJSONArray throw, which ends as UnknownException.
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                // Each line is the key with its first character title-cased, then
                                // the text; {"name":["required","too long"]} gives "Name:
                                // required\nName: too long\n".
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        // The trailing newline from the last entry is kept in the message.
                        CustomException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            // "msg" is handled exactly like "message" and is only reached when neither "errors"
            // nor "message" is present.
            jsonObject.has("msg") -> {
                when (val message = jsonObject.get("msg")) {
                    is String -> CustomException(message)
                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        CustomException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            // "error" is checked last, so it is used only when none of the other three keys
            // exists.
            jsonObject.has("error") -> {
                when (val message = jsonObject.get("error")) {
                    is String -> CustomException(message)
                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        CustomException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            else -> UnknownException()
        }
    } catch (e: Exception) {
        // Parse and type failures, and any failure while reading the body, all collapse into
        // UnknownException, and the original cause is dropped.
        UnknownException()
    }
}

/**
 * Like [parseErrorResponse], but reports "msg" values and structured "message"/"error" objects
 * as [UnAuthorizedException].
 */
fun parseAuthErrorResponse(errorBody: ResponseBody): Exception {
    // The flow matches parseErrorResponse; only the exception types chosen in the message, msg and
    // error branches differ.
    return try {
        val errorString = errorBody.string()
        val jsonObject = JSONObject(errorString)
        when {
            // The "errors" branch is identical to parseErrorResponse and always yields
            // CustomException or UnknownException.
            jsonObject.has("errors") -> {
                val errorsObject = jsonObject.getJSONObject("errors")
                when {
                    errorsObject.has("email") -> {
                        val emailArray = errorsObject.getJSONArray("email")
                        if (emailArray.length() > 0) {
                            CustomException(emailArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("new_password") -> {
                        val passwordArray = errorsObject.getJSONArray("new_password")
                        if (passwordArray.length() > 0) {
                            CustomException(passwordArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("device_title") -> {
                        val titleArray = errorsObject.getJSONArray("device_title")
                        if (titleArray.length() > 0) {
                            CustomException(titleArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("playlist_id") -> {
                        val idArray = errorsObject.getJSONArray("playlist_id")
                        if (idArray.length() > 0) {
                            CustomException(idArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("username") -> {
                        val usernameArray = errorsObject.getJSONArray("username")
                        if (usernameArray.length() > 0) {
                            CustomException(usernameArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("password") -> {
                        val passwordArray = errorsObject.getJSONArray("password")
                        if (passwordArray.length() > 0) {
                            CustomException(passwordArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("dns") -> {
                        val dnsArray = errorsObject.getJSONArray("dns")
                        if (dnsArray.length() > 0) {
                            CustomException(dnsArray.getString(0))
                        } else UnknownException()
                    }

                    errorsObject.has("dns_id") -> {
                        val dnsArray = errorsObject.getJSONArray("dns_id")
                        if (dnsArray.length() > 0) {
                            CustomException(dnsArray.getString(0))
                        } else UnknownException()
                    }

                    else -> UnknownException()
                }
            }

            jsonObject.has("message") -> {
                // A string "message" stays a CustomException, but a structured one becomes
                // UnAuthorizedException.
                when (val message = jsonObject.get("message")) {
                    is String -> CustomException(message)

                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        // The flattened "Key: text" lines become the UnAuthorizedException
                        // message.
                        UnAuthorizedException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            // "msg" is the only key where a plain string is also reported as
            // UnAuthorizedException.
            jsonObject.has("msg") -> {
                when (val message = jsonObject.get("msg")) {
                    is String -> {
                        // The string is passed through as the message unchanged.
                        UnAuthorizedException(message)
                    }

                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        UnAuthorizedException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            jsonObject.has("error") -> {
                // A string "error" stays a CustomException; only the object form is reported as
                // unauthorized.
                when (val message = jsonObject.get("error")) {
                    is String -> CustomException(message)
                    is JSONObject -> {
                        val errorMessages = StringBuilder()
                        for (key in message.keys()) {
                            val valueArray = message.getJSONArray(key)
                            for (i in 0 until valueArray.length()) {
                                val errorMessage = valueArray.getString(i)
                                errorMessages.append("${key.replaceFirstChar { it.titlecase() }}: $errorMessage\n")
                            }
                        }
                        // Built the same way as in the message and msg branches, with a trailing
                        // newline.
                        UnAuthorizedException(errorMessages.toString())
                    }

                    else -> UnknownException()
                }
            }

            else -> UnknownException()
        }
    } catch (e: Exception) {
        // As in parseErrorResponse, any exception yields UnknownException rather than an
        // unauthorized result.
        UnknownException()
    }
}
}
