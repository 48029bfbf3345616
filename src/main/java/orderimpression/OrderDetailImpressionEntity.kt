package orderimpression

import app.result5.BaseEvent

/** Impression entities of the order detail screen's product rows. */
sealed class OrderDetailImpressionEntity : BaseEvent() {
    /** Names the tracked row by its list position; equal positions name the same entity. */
    data class Key(val position: Int) : OrderDetailImpressionEntity()
}
