package model

import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq

/** What one PSRecordingRequest call needs; each call sets only its own fields. */
class RecordingRequestData {
    var recordingScheduleReq: RecordingScheduleReq? = null
    var page: Int? = null
    var limit: Int? = null
    var status: String? = null
    var recordingId: String? = null
    var verifyReceiptReq: VerifyReceiptReq? = null
}
