package alternative

import app.cart.view.CartItem2
import app.cart.view.toCartListViewType
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/**
 * Alternative products of one not-purchasable cart product. The no-argument form is the empty
 * placeholder stored while the request is in flight.
 */
class PritaNixState(
    val baseProductUuid: String = "",
    val title: String? = "",
    val items: List<Any> = emptyList()
) : CartItem2 {
    /** A row of the cart's list (CartListViewType.ALTERNATIVE_PRODUCT, PritaNixListViewHolder), one per base product. */
    override val itemId: String get() = toCartListViewType().name + baseProductUuid
    override val viewType: Int get() = toCartListViewType().ordinal

    /** Impression logger of the alternative products' list; set once the list is built. */
    var impressionLogger: ListImpressionLogger? = null
}
