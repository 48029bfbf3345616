package callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A binding's pull-to-refresh callback: set on a SwipeRefreshLayout, a refresh gesture calls
 * [RefreshCallback.onRefresh] on the binding that created it.
 */
class RefreshListener(
    @JvmField val callback: RefreshCallback
) : SwipeRefreshLayout.OnRefreshListener {

    interface RefreshCallback {
        fun onRefresh()
    }

    override fun onRefresh() {
        callback.onRefresh()
    }
}
