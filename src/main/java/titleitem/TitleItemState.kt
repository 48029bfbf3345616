package titleitem

import app.event3.BaseEventViewModel
import app.paging.StringProvider

/**
 * A photo row (TitleItemBinding3 / TitleItemPhotoBinding): the photo at [stringProvider]'s image URL
 * is shown, and a click dispatches TitleItemEvent.PhotoClicked to [eventDispatcher]. Fields are the
 * ones the binding reads.
 */
class TitleItemState(
    @JvmField val stringProvider: StringProvider?,
    @JvmField val eventDispatcher: BaseEventViewModel
)
