package adevent

import viewevent.ViewEvent

/** Events of the ad recommendation list screen. */
sealed class AdRecommendationEvent : ViewEvent {
    /** [items] were shown and are counted as impressions. */
    class TrackImpressions(val items: List<Any>) : AdRecommendationEvent()

    /** The user has to sign in first. */
    object OpenLogin : AdRecommendationEvent()

    /** The list is loaded again from the top. */
    sealed class Refresh : AdRecommendationEvent() {
        /** By pulling the list down. */
        object Pull : Refresh()

        /** By the retry button of the error view. */
        object Retry : Refresh()
    }
}
