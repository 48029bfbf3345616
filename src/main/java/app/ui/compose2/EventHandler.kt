/*
 * One-argument function object whose key selects one of three behaviors. Key 0 handles a key event
 * by clearing a state flag when the content is not visible. Key 1 removes a continuation from an
 * awaiter list. Any other key pairs a position with its element from a list.
 */
package app.ui.compose2

import app.compose.content.VisibleState
import app.coupon2.AwaiterHolder
import androidx.compose.runtime.MutableState
import app.input2.KeyEventWrapper

class EventHandler(val first:Any, val key:Int, val second:Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(key) {
            0->{
                val keyEvent = (p1 as KeyEventWrapper).nativeKeyEvent
                val state = second as MutableState<Any?>
                if (!(first as VisibleState).isVisible) {
                    state.value = false
                }
                // Returns false in both cases, whether or not the state was changed.
                return false
            }
            1->{
                (first as AwaiterHolder).run {
                    val continuation = second as kotlinx.coroutines.CancellableContinuation<*>
                    // Removal happens while holding this.lock, so it is serialized with any other
                    // block that synchronizes on the same object.
                    synchronized(this.lock) {
                        this.awaiters.remove(continuation)
                    }
                }
                return Unit
            }
            else -> {
                // p1 must be a Number. For example, 2 calls the stored function with 2 and element
                // 2 of the list, and an index past the end of the list throws.
                val position = (p1 as Number).toInt()
                return (first as (Any?, Any?) -> Any?).invoke(position,(second as List<*>)[position]) // calendar ContentLambda (a Function2)
            }
        }
    }

}
