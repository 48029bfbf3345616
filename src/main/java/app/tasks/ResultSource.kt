package app.tasks

/** The writable side of an [AsyncResult]: the Play services task completion source. */
typealias ResultSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
