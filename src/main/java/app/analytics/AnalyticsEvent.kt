package app.analytics

import app.result5.BaseEvent

/**
 * Removal events of impression-tracked rows: the listener flushes the impressions gathered while
 * the row was bound.
 */
sealed class AnalyticsEvent : BaseEvent() {
    /** An impression-tracked parent row (its bound view) was released. */
    object Impression : AnalyticsEvent()

    /** An impression-tracked item was released. */
    object Released : AnalyticsEvent()
}
