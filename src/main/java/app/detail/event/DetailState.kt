package app.detail.event

import base.BaseEvent

/**
 * States derive from BaseEvent; Idle is the one shared instance.
 */
sealed class DetailState : BaseEvent() {
    object Idle : DetailState()

    /**
     * minPrice is an Int while maxPrice is a nullable String, so the two bounds are never compared
     * as numbers here.
     */
    class PriceRange(
        val minPrice: Int,
        val maxPrice: String?,
        val currency: String?,
    ) : DetailState()

    class ErrorMessage(
        val message: String?,
    ) : DetailState()

    class LoadingMessage(
        val message: String?,
    ) : DetailState()

    /**
     * SavedAt holds a bare Long with no unit given.
     */
    class SavedAt(
        val timestamp: Long,
    ) : DetailState()

    /** The membership join banner was shown; [timestamp] carries the banner's link url. */
    class ViewedAt(
        val timestamp: String?,
    ) : DetailState()

    /** The trial campaign banner was shown; [timestamp] carries the campaign id. */
    class ViewedAt2(
        val timestamp: Long,
    ) : DetailState()
}
