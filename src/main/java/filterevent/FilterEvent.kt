package filterevent

import kr.zalnobex.me.idus.v2.api.model.category.DisplayCategory
import logevent.LogEvent

/**
 * Events of the category navigation above a product list, handed to the list's log service.
 */
sealed class FilterEvent : LogEvent {

    /** A category of the navigation was tapped; [item] is null when the tap carried no category. */
    class ItemClick(val item: DisplayCategory?) : FilterEvent()
}
