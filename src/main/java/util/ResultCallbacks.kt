package util

import app.util.Result2

/**
 * Reports a result that carries neither a value nor an error to a result callback.
 */
fun <T> ((Result2<T>) -> Unit).invokeEmpty() = invoke(Result2.Empty())
