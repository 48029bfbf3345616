/*
 * Records analytics events for the coupon master page and tags every event with the page that
 * opened it. A Dagger assisted factory builds the logger from a cart list type and an owner, and
 * the owner goes to the BaseLogObserver base. The list type is the only state the logger keeps,
 * and it alone decides the referrer page. The create and resume hooks log view and resume events.
 * onEvent turns four cart actions into click events and ignores every other event.
 */
package app.coupon.master

import androidx.lifecycle.x_2
import analytics.logEvent
import app.cart.state2.CartAction
import app.logging2.BaseLogObserver
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import w30.UiEvent

class CouponMasterLogger @AssistedInject constructor(
    @Assisted val listType: CartListType,
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    /**
     * Dagger generates this factory, so callers give the list type and owner on each create call
     * instead of getting them from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(listType: CartListType, owner: x_2): CouponMasterLogger
    }

    /**
     * Returning true here and in isResumeTracked lets the base observer call onCreateWork and
     * onResumeWork.
     */
    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.coupon_master,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.referrer_page to referrerPageName())
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.coupon_master,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.referrer_page to referrerPageName())
        )
    }

    /**
     * Each handled action sends one CLICK event whose object name tells which control was used.
     * Events that are not one of these four actions are dropped.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartAction.LoadCart -> {
                logEvent(
                    pageName = PageName.coupon_master,
                    eventName = EventName.CLICK,
                    objectName = "apply_coupon_master",
                    stringProps = mapOf(
                        PropertyKey.referrer_page to referrerPageName()
                    )
                )
            }
            is CartAction.UpdateItem -> {
                // The id field is logged under artist_uuid, so the action must carry the
                // artist's UUID in id.
                val isEnabled = event.state
                val artistUuid = event.id
                logEvent(
                    pageName = PageName.coupon_master,
                    eventName = EventName.CLICK,
                    objectName = "see_added_product",
                    stringProps = mapOf(
                        PropertyKey.referrer_page to referrerPageName(),
                        PropertyKey.action to if (isEnabled) "on" else "off",
                        PropertyKey.artist_uuid to artistUuid
                    )
                )
            }
            is CartAction.SetLoading -> {
                // The loading flag is logged as the best benefit toggle: true gives action "on"
                // and false gives "off".
                val isLoading = event.isLoading
                logEvent(
                    pageName = PageName.coupon_master,
                    eventName = EventName.CLICK,
                    objectName = "best_benefit_toggle",
                    stringProps = mapOf(
                        PropertyKey.referrer_page to referrerPageName(),
                        PropertyKey.action to if (isLoading) "on" else "off"
                    )
                )
            }
            is CartAction.ApplyCoupon -> {
                // objectName falls back to "-1" when couponId is null. is_artist is the inverse of
                // isIdusCoupon, so an idus coupon logs a null artist_uuid and an artist coupon
                // logs its artistUuid.
                val coupon = event.coupon
                logEvent(
                    pageName = PageName.coupon_master,
                    eventName = EventName.CLICK,
                    objectName = coupon.couponId ?: "-1",
                    objectType = ObjectType.coupon_user_id,
                    stringProps = mapOf(
                        PropertyKey.referrer_page to referrerPageName(),
                        PropertyKey.is_best to coupon.isBest.toYesNo(),
                        PropertyKey.is_artist to (!coupon.isIdusCoupon).toYesNo(),
                        PropertyKey.artist_uuid to if (coupon.isIdusCoupon) null else coupon.artistUuid
                    )
                )
            }
            else -> Unit
        }
    }

    // Page that opened the coupon master, derived from the cart list type
    fun referrerPageName(): String {
        // Direct, Gift and Private map to their own order pages, and every other list type falls
        // back to the cart page. For example, Gift selects PageName.gift_order.
        val directOrder = listType.let {
            when (it) {
                CartListType.Direct -> PageName.direct_order
                CartListType.Gift -> PageName.gift_order
                CartListType.Private -> PageName.personal_order
                else -> PageName.cart
            }
        }
        // The name of the chosen PageName constant is returned, so Gift gives "gift_order".
        return directOrder.name
    }

}
