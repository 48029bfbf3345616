package render

import app.util.Result2

/**
 * Receives the result of a request; request errors arrive as [Result2.Failure].
 */
interface FailureCallback : (Result2<Any?>) -> Unit
