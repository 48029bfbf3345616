package app.coupon.compose

import analytics.KinesisEvent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.header.UnitHeaderViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.product.recommend.ProductRecommendTracker
import coupon.CouponSortUiModel
import giftsendevent.GiftSendEvent
import jaltelix.ShareSendEvent
import gift.send.BrireToSendViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import order.button.OrderButtonItemViewModel

// No-argument lambdas with two captured values sharing a class; [kind] selects the body.
class TrackingAction(
    val first: Any,
    val kind: Int,
    val second: Any,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts its captured values blindly; a kind paired with the wrong types throws
        // ClassCastException when invoked.
        when (kind) {
            0 -> {
                val callback = first as (Any?) -> Any?
                val couponSortUiModel = second as CouponSortUiModel
                callback.invoke(couponSortUiModel.couponSortType)
                return Unit
            }
            // Kind 1 (the search result's related-keyword impressions): not handled; nothing builds it.
            2 -> {
                val brireToSendViewModel = first as BrireToSendViewModel
                // The tap stored by the VM's ItemTapped branch (GiftSendEvent.Remind) while the shared model was not loaded: replayed as the
                // VM's loaded branch does it.
                val it = second as GiftSendEvent.Remind
                brireToSendViewModel.dispatch(ShareSendEvent.ContactSelected(it.item))
                return Unit
            }
            3 -> {
                val unitHeaderViewModel = first as UnitHeaderViewModel
                val mutableState = second as MutableState<Boolean>
                val infoIcon = unitHeaderViewModel.infoIcon?.tooltipMessage
                // The flag is only ever set to true here; a null or empty icon text leaves it
                // unchanged rather than clearing it.
                if (!(infoIcon == null || infoIcon.length == 0)) {
                    mutableState.value = true
                }
                return Unit
            }
            // Kind 4: not handled; Compose foundation's own pager item-provider lambda, merged in by R8 (the library
            // runs its own copy).
            // Returns a new impression tracker bound to the owner's lifecycle; the event carries
            // base product, model type and survey flag.
            5 -> {
                val lifecycleOwner = first as LifecycleOwner
                val productRecommendTracker = second as ProductRecommendTracker
                val lifecycle = lifecycleOwner.lifecycle
                val builder = KinesisEvent.Builder()
                builder.setPageName(PageName.ad_relative_recommend)
                builder.setEventName(EventName.IMPRESSION)
                builder.logLabel = LogLabel.load
                builder.putString(PropertyKey.base_product_uuid, productRecommendTracker.baseProductUuid)
                builder.putString(PropertyKey.model_type, productRecommendTracker.modelType)
                val kinesisEvent = android.support.v4.media.session.a_2.q(builder, PropertyKey.is_survey, productRecommendTracker.isSurvey, builder)
                return RecyclerImpressionTracker(lifecycle, kinesisEvent)
            }
            // 6: not handled: nothing builds this kind (CalleRelActivity's floating chatbot link and its click log).
            7 -> {
                val callback = first as (Any?) -> Any?
                val orderButtonItem = second as OrderButtonItemViewModel
                callback.invoke(orderButtonItem.orderButtonType)
                return Unit
            }
            // Any other kind does nothing; nothing builds one.
            else -> return Unit
        }
    }
}
