package app.sync

/** The end state of an EPG load, with the code that the SDK's listeners receive (3 = done). */
enum class EpgStatus(val code: Int) {
    RUNNING(2), COMPLETED(3), FAILED(4), XML_PULL_PARSER_EXCEPTION(5), IO_EXCEPTION(6), EXCEPTION(7),
    FAILED_DATES_EMPTY(8), FAILED_PARSING_EXCEPTION(9), FAILED_STATUS_CODE(10), FAILED_RESPONSE_NULL(11),
    FAILED_URL_EMPTY(12)
}

/** Told when an EPG load ends; the running state is not reported. */
interface EpgCallback {
    fun onComplete(status: Int)

    fun onStateChanged(status: EpgStatus) {
        if (status != EpgStatus.RUNNING) onComplete(status.code)
    }
}
