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
            // Kind 1 (the search result's related-keyword impressions: search.result.SearchResultState.RelatedKeywords,
            // SearchResultFragment.getRelatedWordViewModel) was dropped: nothing builds kind 1 and
            // those exist in no version.
            2 -> {
                val brireToSendViewModel = first as BrireToSendViewModel
                // The tap stored by the VM's ItemTapped branch (GiftSendEvent.Remind) while the shared model was not loaded: replayed as the
                // VM's loaded branch does it (BrireToSendState.Selected / BrireToSendAction.Select exist in no version).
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
            // Kind 4 was Compose foundation's own pager item-provider lambda (PagerLayoutIntervalContent, private in file),
            // merged in by R8; the served library runs its own copy, dropped.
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
            // 6: (dropped) built by no file in this tree (its only builder, kind 5 of this package's composable-lambda
            // dispatcher, is itself constructed nowhere); CalleRelActivity's floating chatbot link and its click log.
            7 -> {
                val callback = first as (Any?) -> Any?
                val orderButtonItem = second as OrderButtonItemViewModel
                callback.invoke(orderButtonItem.orderButtonType)
                return Unit
            }
            // The default case (ProductDetailAction.ProductDetailInput.Open(productId) posted to a products-map listener) was
            // dropped: nothing builds it and no ProductDetailAction version holds Open.
            else -> return Unit
        }
    }
}
