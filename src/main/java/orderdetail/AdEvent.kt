package orderdetail

import app.result5.UiEvent
import logevent.LogEvent
import org.json.JSONObject

/**
 * What the order detail's advertised recommendations report beyond taps.
 */
sealed class AdEvent : UiEvent(), LogEvent {
    /** These recommended products came into view; [items] are their impression logs. */
    class AdImpressionEvent(val items: List<JSONObject>) : AdEvent()
}
