/*
 * Produces one value per kind, casting target to the screen type that kind expects, so a
 * mismatched target throws ClassCastException when invoked. Any kind other than 0 to 4 falls
 * through to the shipping address list case. The string lookups for kinds 0 and 2 fall back to an
 * empty string when the bundle or the key is missing.
 */
package app.fragment.lazy

import app.collect.DialogUtils
import androidx.fragment.app.Fragment
import android.os.Parcelable
import app.address3.ShippingAddressRouteModel
import category.ScrollController
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity

// Supplies a lazily computed value for the target screen, selected by kind
internal class LazyValueProvider(
    private val kind: Int,
    private val target: Any
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (target as Fragment) // the artist product list fragment
                .run { arguments?.getString("filterQuery") }
                ?: ""
        }
        1 -> {
            // CommentListActivity.lazyLoader, used as the smooth scroller that brings the list back to position 0
            // (ResultDispatcher2 kind 26).
            ScrollController(target as CommentListActivity)
        }
        2 -> {
            (target as AddressSearchActivity)
            .run { intent.extras?.getString("address_search_url") }
            ?: ""
        }
        // LoadMoreListener is an inner class, so the returned listener keeps a reference to the
        // activity.
        3 -> {
            (target as MagazineHomeActivity)
                .LoadMoreListener()
        }
        // Returns the colour resolved by Context.getColor as an Int, boxed as Any.
        4 -> {
            (target as TelriRoActivity)
                .getColor(R.color.gray_scale01)
        }
        else -> {
            (target as ShippingAddressListActivity)
                .intent
                .getParcelableExtra<Parcelable>("shipping_address_route")
                .run {
                    // A missing extra, or one of another Parcelable type, becomes null here, so
                    // the mypage route model is returned instead.
                    this as? ShippingAddressRouteModel
                }
                ?: DialogUtils.toRouteModel(
                    route = ShippingAddressRoute.mypage
                )
        }
    }
}
