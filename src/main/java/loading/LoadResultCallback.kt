package loading

import app.util.Result2

/** Callback that receives the outcome of a request as a [Result2]. */
typealias LoadResultCallback = (Result2<*>) -> Unit
