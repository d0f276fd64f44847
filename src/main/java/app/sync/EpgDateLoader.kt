/*
 * Prepares the EPG loader for a fresh load and then chooses the download path from the current
 * connection. It resets the programme count, registers the callback and rebuilds the seen dates:
 * today plus five days on either side, formatted in the user's chosen time zone. Code-login
 * connections read their server info from stored JSON, and other connections switch on the
 * connection type. Each path does one of three things: it starts loadEpg, it starts
 * loadAvailableDates for gzip URLs, or it reports a failure through notifyState.
 */
package app.sync

import app.api2.StringUtils
import app.api2.ApiEndpoints
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.mode_code.ModelServerInfo
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import settings.DefaultSettings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope

class EpgDateLoader(private val epgManager: EpgLoader, private val callback: EpgCallback)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        epgManager.resetProgrammeCount()
        epgManager.setCallback(callback)
        // Clearing first keeps dates from an earlier run out of the collection.
        epgManager.getSeenDates.clear()
        epgManager.setLastEpgTime(System.currentTimeMillis())
        epgManager.setDateFormat(SimpleDateFormat("dd-MMM-yyyy", Locale.US))
        val timezone = PSPrefs.getString(PSPrefConst.PS_KEY_SETTINGS_TIME_ZONE, DefaultSettings.timeZone)
        // The format was set on the line above, so the non-null assertion holds.
        // TimeZone.getTimeZone returns GMT for an id it does not recognise.
        epgManager.getDateFormat!!.timeZone = TimeZone.getTimeZone(timezone)
        // Today's entry is taken from the time just stored as the last EPG time.
        epgManager.getSeenDates.add(epgManager.getDateFormat!!.format(epgManager.getLastEpgTime()))

        // Dates of the next five and the previous five days
        for (i in 1..5) epgManager.getSeenDates.add(epgManager.getDateFormat!!.format(System.currentTimeMillis() + (86400L * i * 1000)))
        // Past days are computed in whole seconds and scaled back to milliseconds; for example, i
        // = 5 subtracts 432000 seconds.
        for (i in 1..5) epgManager.getSeenDates.add(epgManager.getDateFormat!!.format(((System.currentTimeMillis() / 1000) - (86400L * i)) * 1000))

        // With no SDK context nothing is loaded and FAILED_DATES_EMPTY is reported.
        if (PurpleSDK.sdkContext != null && epgManager.getSeenDates.isNotEmpty()) {
            try {
                if (epgManager.getPsData.isCodeLogin()) {
                    // If the stored JSON is null, empty or lacks these fields, a later dereference
                    // throws, and the catch below reports FAILED_PARSING_EXCEPTION.
                    val serverInfo = Gson().fromJson(epgManager.getPsData.connectionInfoModel.codeLoginData, ModelServerInfo::class.java).serverInfo

                    // The comparison ignores case, so "portal" also takes this branch.
                    if (serverInfo.livetv.type.equals("PORTAL", ignoreCase = true)) {
                        // A base url of host:8080 gives host:8080/xmltv.php?, and the credentials
                        // are set on the loader before the request starts.
                        val epgUrl = serverInfo.livetv.url + "/xmltv.php?"
                        epgManager.setUsername(serverInfo.livetv.username)
                        epgManager.setPassword(serverInfo.livetv.password)

                        // Both portal branches pass 1 as the second argument and the others pass
                        // 0; the third argument is different in each branch, from 1 to 5.
                        epgManager.loadEpg(epgUrl, 1, 1)
                    } else {
                        val epgUrl = serverInfo.livetv.epgurl
                        if (!StringUtils.isBlankOrNullString(epgUrl)) {
                            // The suffix check is case-sensitive, so a URL ending in .GZ goes to
                            // loadEpg.
                            if (epgUrl.endsWith(".gz")) {
                                epgManager.loadAvailableDates(epgUrl)
                            } else {
                                epgManager.loadEpg(epgUrl, 0, 2)
                            }
                        } else {
                            // A blank EPG URL fails at once, without any request.
                            epgManager.notifyState(EpgStatus.FAILED)
                        }
                    }
                } else {
                    when (epgManager.getPsData.connectionInfoModel.type) {
                        PSConnectionType.PORTAL -> {
                            // Here the domain, username and password come from the connection
                            // model itself, and null credentials become empty strings.
                            val epgUrl = epgManager.getPsData.connectionInfoModel.domainUrl + "/xmltv.php?"
                            epgManager.setUsername(epgManager.getPsData.connectionInfoModel.username ?: "")
                            epgManager.setPassword(epgManager.getPsData.connectionInfoModel.password ?: "")
                            epgManager.loadEpg(epgUrl, 1, 3)
                        }
                        PSConnectionType.ONESTREAM -> {
                            // This URL is built by ApiEndpoints from the domain and the code-mode
                            // token instead of by appending a path.
                            val epgUrl = ApiEndpoints.xmlEpgUrl(epgManager.getPsData.connectionInfoModel.domainUrl ?: "", epgManager.getPsData.connectionInfoModel.codeModeToken ?: "")
                            epgManager.setUsername(epgManager.getPsData.connectionInfoModel.username ?: "")
                            epgManager.setPassword(epgManager.getPsData.connectionInfoModel.password ?: "")
                            epgManager.loadEpg(epgUrl, 0, 5)
                        }
                        else -> {
                            val epgUrl = epgManager.getPsData.connectionInfoModel.epgUrl ?: ""

                            if (!StringUtils.isBlankOrNullString(epgUrl)) {
                                if (epgUrl.endsWith(".gz")) {
                                    epgManager.loadAvailableDates(epgUrl)
                                } else {
                                    epgManager.loadEpg(epgUrl, 0, 4)
                                }
                            } else {
                                epgManager.notifyState(EpgStatus.FAILED)
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Any exception in the branches above ends as FAILED_PARSING_EXCEPTION, including
                // one thrown by the loader calls.
                epgManager.notifyState(EpgStatus.FAILED_PARSING_EXCEPTION)
            }
        } else {
            epgManager.notifyState(EpgStatus.FAILED_DATES_EMPTY)
        }
    }
}
