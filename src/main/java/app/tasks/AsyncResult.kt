package app.tasks

/** A pending or finished asynchronous result: the Play services task. */
typealias AsyncResult = com.google.android.gms.tasks.Task<Any?>
