package app.tasks

/** Runs when an [AsyncResult] finishes and maps it to the next value: the Play services task continuation. */
typealias ResultCallback = com.google.android.gms.tasks.Continuation<Any?, Any?>
