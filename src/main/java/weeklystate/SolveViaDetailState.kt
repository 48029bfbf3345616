package weeklystate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Bound state of the weekly artist detail screen: the load status, the empathy label and state,
 * whether a request is running, whether the follow button shows, and the wishlist state of the
 * linked products by product uuid.
 */
class SolveViaDetailState {

    val networkStatus = ObservableField(NetworkStatus.LOADING)

    /** The loaded article's title (the toolbar's) and the address of its page (the web view's). */
    val title = ObservableField<String>()

    val detailUrl = ObservableField<String>()

    val empathyLabel = ObservableField<CharSequence>()

    val isLiked = ObservableBoolean(false)

    val isProcessing = ObservableBoolean(false)

    /** Shown while the artist is not followed. */
    val followButtonVisible = ObservableBoolean(true)

    var showFollowButton: Boolean
        get() = followButtonVisible.get()
        set(value) = followButtonVisible.set(value)

    /** Wishlist state of each linked product, keyed by product uuid. */
    val favorites = HashMap<String, ObservableBoolean>()

    fun updateFavorite(productId: String, isFavorite: Boolean) {
        favorites.getOrPut(productId) { ObservableBoolean() }.set(isFavorite)
    }
}
