/*
 * A singleton instance of Key that adds no members.
 */
package app.dispatchers

import sse.stream.Key

internal object MainDispatcherLoader : Key()
