package productstate

import base.BaseState
import listitem.ItemIdentifiable

/**
 * Screen states for a product list; Initial and Idle are singletons carrying no data.
 */
sealed class ProductListState : BaseState() {

    class Message2(val text: String?) : ProductListState() {

    }

    class Error(val message: String?) : ProductListState()

    /**
     * The items property is the passed list itself exposed read-only; later changes to that
     * ArrayList show through it.
     */
    class Loaded(list: ArrayList<ItemIdentifiable>) : ProductListState() {
        val items: List<ItemIdentifiable> = list
    }

    object Initial: ProductListState()

    object Idle: ProductListState()

    /** A guest tapped something that needs a signed-in user. */
    object RequireLogin : ProductListState()

    class OpenProductDetail(val productId: String) : ProductListState()

    class OpenArtist(val artistId: String) : ProductListState()

    /** The products loaded so far, in list order. */
    class Success(val items: List<Any>) : ProductListState()

}
