package paging

import adapter.BindingListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.zalnobex.me.idus.R
import listener.ItemClickListener

/**
 * A horizontal list of class cards that its screen fills page after page (the offline class home's newest classes):
 * each item is a class card (the horizontal card layout, variable 22), a tap goes to [onClick]. [pageLoader] names
 * who fills the pages, [pageState] the page the list has scrolled to (a page is one screen width of cards).
 */
class HListPagingAdapter(
    val pageLoader: PageLoader,
    val pageState: PageState,
    onClick: ItemClickListener,
    api: Any? = null
) : BindingListAdapter<Clazz>(
    itemLayout = ItemLayout(R.layout.item_no_elevation_horizontal_list_card_class, 22),
    itemClickListener = onClick,
    api = api
) {

    /** The owner that loads the items (the screen's view model). */
    class PageLoader(val owner: Any)

    /** The page shown: the index of the first fully visible card divided by the cards a page holds. */
    class PageState(var page: Int)

    private val pageTracker = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return
            pageState.page = first / (last - first + 1).coerceAtLeast(1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(pageTracker)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(pageTracker)
    }
}
