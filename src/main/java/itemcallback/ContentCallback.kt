package itemcallback

import app.util.Result2

/**
 * Receives the result of a request for one item: Success with the item's content, or Failure.
 */
interface ContentCallback : (Result2<Any?>) -> Unit
