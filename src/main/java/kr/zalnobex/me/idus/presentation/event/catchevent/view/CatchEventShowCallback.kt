/*
 * Adapts a CatchEventListener into a no-argument function that calls onCatch.
 */
package kr.zalnobex.me.idus.presentation.event.catchevent.view

class CatchEventShowCallback(private val callback: CatchEventListener) : () -> Unit {

    override fun invoke() {
        callback.onCatch()
    }
}
