/*
 * Keeps the coroutine main dispatcher in one shared field.
 */
package ui.text.spans

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal object DefaultDispatchers {
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
