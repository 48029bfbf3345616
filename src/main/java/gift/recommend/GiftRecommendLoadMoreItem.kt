/*
 * A load-more row for the recommended gift list; a click dispatches Refresh to its view model.
 */
package gift.recommend

import androidx.databinding.ObservableBoolean
import app.gift.list3.GiftListAction
import app.event3.BaseEventViewModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendListViewType
import fu.InfoData

class GiftRecommendLoadMoreItem(
    private val actions: BaseEventViewModel
) : InfoData, ViewTypedItem<GiftRecommendListViewType> {

    /**
     * Starts false; getChecked is the only way outside code reaches it.
     */
    private val loading = ObservableBoolean(false)

    override fun onClick() {
        actions.dispatch(GiftListAction.Refresh)
    }

    override fun getChecked(): ObservableBoolean = loading

    override val viewType: Int get() = GiftRecommendListViewType.LOAD_MORE.ordinal
}
