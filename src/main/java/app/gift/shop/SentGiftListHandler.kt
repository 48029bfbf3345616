/*
 * Maps a sent-gift list response onto a single titled list item for one template state and feeds
 * its impression payloads to the list impression tracker. Any non-success result goes to
 * replaceWithLoading and stops there. On success, the cards and the impression JSON are both built
 * from response.items in the same order, so the nth card matches the nth impression entry.
 */
package app.gift.shop

import giftitem.GiftSentItem
import app.feed.item.TitledItem
import app.filter.ListItemState
import app.filter.TemplateState
import app.home.action.ListImpressionData
import app.bridge.GenericCallbackHolder.Companion.createJsonObject
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraSentGiftListResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import engraving.EngravingStyle
import app.util.Result2
import app.zalnotra.ZalnoTraTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker

class SentGiftListHandler(
    val viewModel: ZalnoTraViewModel,
    val state: TemplateState,
    val append: Boolean,
) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        // Empty, Failure or any other non-success variant takes this branch, so no tracker update
        // or item replacement happens.
        if (result !is Result2.Success<*>) {
            viewModel.replaceWithLoading(state)
            return
        }

        val response = result.value as ZalnoTraSentGiftListResponse
        val tracker = viewModel.loadingTasks.b as RecyclerImpressionTracker
        // A null items list yields an empty card list; index here is zero-based and is passed
        // through as is.
        val items = response.items?.mapIndexed { index, item ->
            GiftSentItem(
                index = index,
                position = state.position,
                orderNumber = item.orderNumber.orEmpty(),
                nickname = item.receiver?.name.orEmpty(),
                postfix = item.receiver?.postfix.orEmpty(),
                rank = item.giftCount ?: 0L,
                shopName = item.product?.artistName.orEmpty(),
                engravingStyle = EngravingStyle(
                    productUuid = item.product?.productUuid.orEmpty(),
                    productName = item.product?.productName.orEmpty(),
                    productThumbnailUrl = item.product?.productImage.orEmpty(),
                    label = item.product?.tooltipMessage,
                ),
                badgeItem = item.product?.badge,
                presenter = viewModel,
            )
        }.orEmpty()
        // Impression positions are one-based: the card at index 0 is logged with position 1.
        val impressionProductList = response.items?.mapIndexed { index, item ->
            createJsonObject(index + 1, "position").apply {
                put("order_num", item.orderNumber)
                put("product_uuid", item.product?.productUuid)
            }
        }.orEmpty()
        val item = TitledItem(
            data = state,
            title = state.templateUuid.orEmpty(),
            items = ArrayList<Any>(items),
            action = ListImpressionData(tracker, impressionProductList, null, false),
            extras = viewModel,
        )

        viewModel.postState(
            ListItemState.ImpressionLoggerState(listImpressionLogger = tracker),
        )

        // The third argument is true only for a non-appending load, and false when this handler
        // was built with append set.
        tracker.updateItems(
            impressionProductList,
            ZalnoTraTracker.buildImpression(Section.gift_sent, state.position),
            !append,
        )
        // Runs last, after the logger state is posted and the tracker has its items.
        viewModel.replaceItem(item)
    }
}
