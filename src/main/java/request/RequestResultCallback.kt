package request

import app.util.Result2

/** Callback that receives the outcome of a request as a [Result2]. */
typealias RequestResultCallback = (Result2<*>) -> Unit
