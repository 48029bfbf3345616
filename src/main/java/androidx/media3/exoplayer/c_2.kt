package androidx.media3.exoplayer

import app.player.event.PlayerEvent

// Own stand-in under media3's shrunk name: the player whose component listener ([b_2]) forwards
// renderer and playback events to the player's event sink [t].
class c_2(@JvmField val t: EventSink) {
    /** The player's component listener; `this$0` is the player it belongs to. */
    class b_2(@JvmField val `this$0`: c_2)

    /** Receives the player's events. */
    interface EventSink {
        fun H(event: PlayerEvent)
    }
}
