package app.navigation.activity

import android.view.View
import app.address3.ShippingAddressRouteModel
import app.text.contextmenu.TextContextMenuSession
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import app.model.ToastPresenter

/**
 * The value of kind picks which object target must be; a mismatch throws ClassCastException on
 * invoke.
 */
class ActivityLazyProvider(
    val kind: Int,
    val target: Any,
) : () -> Any? {

    /**
     * Each branch builds its value only when invoked, so the activity's fields are read after it
     * has been set up.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as FeedEventListActivity
            ToastPresenter(activity, activity)
        }

        1 -> {
            val activity = target as AddressSearchActivity
            val args = lazy { activity.intent.getParcelableExtra<android.os.Parcelable>("shipping_address_route") }
            val factory = activity.logServiceFactory
            // A null route model gives null checkout fields instead of throwing.
            val checkoutId = (args.value as ShippingAddressRouteModel?)?.checkoutId
            val checkoutRoute = (args.value as ShippingAddressRouteModel?)?.checkoutRoute
            val addressRouteName = (args.value as ShippingAddressRouteModel?)?.addressRoute?.name
            factory.create(activity, checkoutId = checkoutId, checkoutRoute = checkoutRoute, shippingAddressListRoute = addressRouteName)
        }

        // This closes the session for its side effect and returns Unit.
        2 -> {
            (target as TextContextMenuSession).close()
        }

        3 -> {
            val activity = target as GiftRecommendActivity
            val factory = activity.productViewModelFactory
            // This throws if the query value is null or not a String.
            factory.create(activity, activity.intent.getStringExtra("query") as String)
        }

        4 -> {
            val activity = target as IntroActivity
            val factory = activity.logServiceFactory
            factory.create(activity)
        }

        5 -> {
            val activity = target as TelriRoActivity
            val factory = activity.argsBuilder
            // This throws if articleId holds null or a non-String value.
            factory.create(activity, activity.intent.getStringExtra("articleId_id") as String)
        }

        6 -> {
            val view = target as View
            val context = view.context
            // This uses the view's own context rather than an activity, so the view must already
            // be attached to one.
            DimensionUtils.dpToPx(context, 3)
        }

        else -> {
            val activity = target as PrilaRenActivity
            val orderNumber = activity.intent.getStringExtra("order_number")
            // A missing order_number extra becomes an empty string, so callers never receive null.
            if (null != orderNumber) orderNumber else ""
        }
    }
}
