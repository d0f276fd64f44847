package app.cloud.download

import app.connection.DownloadTaskDao
import app.connection.DownloadTaskDaoImpl
import com.dorvobex.purplesdk.sdkdatabase.write

/** Writes the download status and progress of the recording [uniqueId]. */
suspend fun DownloadTaskDao.updateProgress(status: String?, progress: Int, uniqueId: String?) {
    (this as DownloadTaskDaoImpl).database.write(
        "UPDATE CloudRecordModel SET downloadStatus = ?, progress = ? WHERE uniqueId = ?", status, progress, uniqueId
    )
}
