package crashreport

/**
 * Gives the error code to report for a failed crash report task.
 */
interface ResultCallback {
    fun getErrorCode(e: CrashReportTask?): Any?
}
