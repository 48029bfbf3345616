package handling

import app.util.Result2

/** Callback that receives the outcome of a request as a [Result2]. */
typealias Handler = (Result2<*>) -> Unit
