package app.sessions

/**
 *  Represents some Android OS and [ActivityManager] information about a process.
 *
 *  @param processName  The name of the process that this object is associated with
 *  @param pid  The pid of this process.
 *  @param importance  Importance of this process (see [RunningAppProcessInfo.importance]).
 *  @param isDefaultProcess sets if this [ProcessDetails] contains the default process for the app.
 *
 */
data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
