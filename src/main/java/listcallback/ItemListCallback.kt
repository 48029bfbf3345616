package listcallback

import app.util.Result2

/**
 * Receives the items of a list request as Success (an empty list when the response has none), or
 * Failure.
 */
interface ItemListCallback : (Result2<List<Any?>>) -> Unit
