package logging

import app.logging2.AppLog

/** Reports this throwable to the crash log (AppLog.record), as the result handlers do for failures. */
fun Throwable.record() = AppLog.record(this)
