package kv

import app.result5.UiEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/**
 * What the home recommend sections and their result callbacks tell the home recommend screen.
 */
sealed class HomeRecommendEvent : UiEvent() {

    /**
     * A section built its impression [logger]; the screen attaches it to the section's list
     * before the section's impressions are logged.
     */
    class RegisterImpressionLogger(val logger: ListImpressionLogger) : HomeRecommendEvent()

    /** The time-sale showroom ends at [endTime] (epoch millis); the screen starts its countdown. */
    class StartBradaRoTimer(val endTime: Long) : HomeRecommendEvent()

    /**
     * Video [itemIndex] of the video group [groupIndex] was tapped; [videoId] is the clip to play
     * and [productUuid] the product it shows.
     */
    class VideoItemClick(
        val groupIndex: Int,
        val itemIndex: Int,
        val videoId: String,
        val productUuid: String
    ) : HomeRecommendEvent()
}
