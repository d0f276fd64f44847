package com.dorvobex.purplesdk.sdknums

/** End states of a cloud-recording download, stored as text in CloudRecordModel.downloadStatus. */
enum class PSDownloadStatus { COMPLETED, FAILED, CANCELED }
