package crashreport

/**
 * A crash report upload whose failure is mapped to an error code by a [ResultCallback].
 */
interface CrashReportTask
