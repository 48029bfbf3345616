package app.tasks

/** The task a [ResultCallback] receives when it continues a crash-report step. */
typealias CrashReportTask = com.google.android.gms.tasks.Task<Any?>
