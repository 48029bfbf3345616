package kr.zalnobex.me.idus.presentation.event.catchevent.view

/**
 * Receives the catch event of the catch-event view; [CatchEventShowCallback] calls it when the
 * event is shown.
 */
interface CatchEventListener {
    fun onCatch()
}
