package ow

import ok.ImpressionLog
import org.json.JSONObject

/**
 * Sections of the category shop screen that came into view. Positions are zero-based.
 */
sealed class ImpressionEvent : ImpressionLog {

    class Banner(
        val objectId: String,
        val bannerSetId: String,
        val deeplinkUri: String,
        val position: Int
    ) : ImpressionEvent()

    /** One page of a showroom, with the shown products as log [items]. */
    class Showroom(
        val showroomId: String,
        val unitPosition: Int,
        val sameUnitPosition: Int,
        val pagePosition: Int,
        val items: List<JSONObject>
    ) : ImpressionEvent()
}
