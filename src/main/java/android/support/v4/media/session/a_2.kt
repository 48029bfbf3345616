package android.support.v4.media.session

import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * The app's own static helpers that the shrinker merged into one class in a library package
 * (only the members the compiling callers use are here).
 */
object a_2 {

    /**
     * Puts [value] under [key] into [builder] and builds the event; the trackers call it with the
     * builder twice (the builder to fill and the one to build).
     */
    @JvmStatic
    fun q(builder: KinesisEvent.Builder, key: PropertyKey, value: String?, target: KinesisEvent.Builder): KinesisEvent {
        builder.putString(key, value)
        return KinesisEvent(target)
    }
}
