/*
 * Function object returning the manager's getPSData() result, fetched anew on each call.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager

internal object PsDataGetter : () -> Any? {
    override fun invoke(): Any? = CloudRecordingDownloadManager.getPSData()
}
