package homefeed

import app.util.Result2

/**
 * Receives the result of a home feed request: Success with the response, Empty or Failure.
 */
interface FeedResultDispatcher : (Result2<Any?>) -> Unit
