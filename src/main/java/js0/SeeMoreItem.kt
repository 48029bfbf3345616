package js0

import kr.zalnobex.me.idus.presentation.home.recommend.item.casualgift.product.CasualObviRiaListViewType
import view.sized.SizedView
import app.ui.list2.ViewTypedItem

class SeeMoreItem : ViewTypedItem<CasualObviRiaListViewType>, SizedView {

    /**
     * This must match the SEE_MORE branch in CasualGiftAdapter.
     */
    override val viewType: Int get() {
        return CasualObviRiaListViewType.SEE_MORE.ordinal
    }

    override val width: Int get() = 0

    override fun onRelease() {
        // the event is built without a receiver, so this always fails like a null dereference
        throw NullPointerException()
    }
}
