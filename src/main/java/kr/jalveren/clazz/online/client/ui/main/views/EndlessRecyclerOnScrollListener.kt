package kr.jalveren.clazz.online.client.ui.main.views

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Asks for the next page of the online class home's all-classes list when the list is scrolled down to within
 * [VISIBLE_THRESHOLD] rows of its end, once per page: [reset] allows it again (after a new first page).
 */
class EndlessRecyclerOnScrollListener(private val fragment: MainFragment) : RecyclerView.OnScrollListener() {

    private var requestedCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val count = manager.itemCount
        val viewModel = fragment.viewModel
        if (count == requestedCount || !viewModel.delegate.hasNextPage) return
        if (viewModel.networkStatus.value == NetworkStatus.LOADING) return
        if (manager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= count) {
            requestedCount = count
            viewModel.loadAllClass(true)
        }
    }

    fun reset() {
        requestedCount = -1
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 4
    }
}
