package c80

import app.result5.UiEvent
import logevent.LogEvent

/** Taps on the category best (MireTec) page, logged with the page's model type and survey flag. */
sealed class MireTecEvent : UiEvent(), LogEvent {
    /** A product of the category list; [position] is 0-based. */
    class CategoryProductClickEvent(
        val productUuid: String?,
        val displayCategoryId: String?,
        val productLogDetail: String?,
        val position: Int
    ) : MireTecEvent()

    /** A category chip; [objectId] is the display category id that is logged as the object. */
    class CategoryClickEvent(
        val objectId: String?,
        val displayCategoryId: String?,
        val productLogDetail: String?
    ) : MireTecEvent()

    /** The see-all button at the bottom of the list. */
    class CategorySeeAllEvent(val displayCategoryId: String?) : MireTecEvent()
}
