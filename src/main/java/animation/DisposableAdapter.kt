/*
 * One disposal handle for three kinds of target: kind 0 calls h() and a.e() on a Transition, kind
 * 1 clears an observed scope's listener, and any other kind flags an ObserverHandle as disposed.
 */
package animation

import androidx.compose.animation.core.Transition
import runtime.DisposableEffectHandle
import snapshot.ObserverHandle
import snapshot.StateObserver

class DisposableAdapter(
    val kind: Int,
    val target: Any,
) : DisposableEffectHandle {
    override fun dispose() {
        when (kind) {
            // The target must match the kind, or the cast throws ClassCastException.
            0 -> (target as Transition<*>).run {
                h()
                a.e()
            }

            1 -> (target as StateObserver.ObservedScope).listener = null
            else -> (target as ObserverHandle).disposed = true
        }
    }
}
