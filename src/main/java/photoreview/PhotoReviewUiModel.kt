package photoreview

import app.event3.EntityEventListener
import app.paging.StringProvider

/**
 * The photo review row of the product review list: the product's photo review count and the first page of
 * photo review tiles; [eventNotifier] (the list's view model) takes the row's taps.
 */
class PhotoReviewUiModel(
    val totalCount: Int,
    val items: List<StringProvider>,
    val eventNotifier: EntityEventListener,
)
