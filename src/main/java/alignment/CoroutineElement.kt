/*
 * A coroutine context element, found under its companion Key, that exposes a float fraction.
 */
package alignment

import kotlin.coroutines.CoroutineContext

interface CoroutineElement : CoroutineContext.Element {

    fun fraction(): Float

    companion object Key : CoroutineContext.Key<CoroutineElement>
}
