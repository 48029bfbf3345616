package giftshoplog

import app.result5.UiEvent
import logevent.ImpressionLogEvent
import org.json.JSONObject

/** Impressions on the gift shop that are logged once each while the log service lives. */
sealed class ZalnoTraImpressionEvent : UiEvent(), ImpressionLogEvent {

    /** A main banner [bannerItemId] of the banner set [bannerSetId] at [position] (0-based). */
    data class Banner(
        val bannerItemId: String,
        val bannerSetId: String?,
        val linkUrl: String?,
        val position: Int
    ) : ZalnoTraImpressionEvent()

    /** A page of a grid showroom; [previewList] holds the logged products of the page. */
    data class ShowroomGrid(
        val showroomId: String,
        val listUnitPosition: Int,
        val carouselItemPosition: Int,
        val pagePosition: Int,
        val previewList: List<JSONObject>
    ) : ZalnoTraImpressionEvent()

    /** An event banner at [arrayPosition] (0-based) that opens [url]. */
    data class EventBanner(val url: String?, val arrayPosition: Int) : ZalnoTraImpressionEvent()
}
