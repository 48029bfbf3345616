/*
 * Runs one of several callbacks chosen by the integer tag, with values captured at construction
 * and the argument passed to invoke. Tag 2 sets accessibility semantics on a Compose node: a
 * traversal index, a description and a click action. Tag 3 handles the result of loading one
 * showroom for a category shop view model. On success it builds a carousel row of product cells
 * plus an optional see-more cell, reuses or creates an impression tracker for that showroom, fills
 * it with an impression event and binds the row. On failure it removes that showroom's rows and
 * rebinds.
 */
package app.dispatch

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex
import analytics.KinesisEvent
import app.categoryshop.CategoryShopViewModel
import category.shop2.CategoryShopItem
import app.util3.toBooleanOrFalse
import app.filter.TemplateState
import app.home.action.ListImpressionData
import app.bridge.GenericCallbackHolder
import category.shop2.CategoryShopProductMapper
import category.shop2.toProductModel
import app.util.Result2
import category.shop.action.ShopAction
import category.shop.action.ShopCategoryInfo
import app.showroom.carousel.ShowroomCarouselItem
import app.showroom.carousel2.ShowroomSeeMoreItem
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType as GiftTemplateType
import app.showroom.carousel2.ShowroomProductItem
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/** Runs one of several callbacks, chosen by [tag], with the two captured values. */
class DispatchLambda2(
    val firstArg: Any?,
    val tag: Int,
    val secondArg: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts the captured values and the input to the types it expects, so a mismatched
     * tag and argument pairing throws ClassCastException. A tag with no branch does nothing.
     */
    override fun invoke(p1: Any?): Any? {
        val input = p1
        when (tag) {
            // Kind 0 (cart quantity change on the v1 CartActivity): not handled; nothing builds it.
            // Kind 1 (comment list page result): not handled; nothing builds it.
            2 -> {
                val description = firstArg as String
                val onClick = secondArg as () -> Unit
                val receiver = input as SemanticsPropertyReceiver
                // Compose orders traversal by ascending index from a default of 0, so 1.0f moves
                // this node after siblings that keep the default.
                receiver.traversalIndex = 1.0f
                receiver.contentDescription = description
                // A null label keeps the default action label. The action runs the captured
                // callback and returns true, reporting the click as handled.
                receiver.onClick(null) { onClick(); true }
            }
            3 -> {
                val this_9 = firstArg as CategoryShopViewModel
                val holder2 = this_9.impressionLogger
                val showroomInfo = secondArg as ShopCategoryInfo
                val showroomResponse = input as Result2<*>
                if (showroomResponse is Result2.Success) {
                    val analyticsService = this_9.logService
                    // Trackers are cached in pendingActions per ShopCategoryInfo. A later success
                    // for the same showroom reuses its tracker, and a new one is created only when
                    // the lookup finds none.
                    var impressionEvent = holder2.pendingActions[showroomInfo]
                    if (impressionEvent == null) {
                        impressionEvent = analyticsService.createSectionTracker(Section.showroom)
                        holder2.pendingActions.put(showroomInfo, impressionEvent)
                    }
                    val showroomResponse2 = showroomResponse.value as ShowroomResponse
                    val itemCalculator = this_9.itemCalculator
                    // A null title or description becomes an empty string, so the template, cells
                    // and logged showroom_id never receive null.
                    val showroomUuid = showroomInfo.description ?: "" // the showroom id (DispatchLambda kind 25 stores it there)
                    val showroomName = showroomInfo.title ?: ""
                    val showroomProducts = ArrayList<Any>()
                    val products = showroomResponse2.products
                    // The carousel cells are the gift-shop showroom rows (ShowroomCarouselAdapter): their template slot carries this
                    // unit as a SHOWROOM_CAROUSEL template, their size slot the grid product width.
                    val template = TemplateState(showroomUuid, showroomName, GiftTemplateType.SHOWROOM_CAROUSEL, showroomInfo.columnCount, products?.size ?: 0, null)
                    // Each cell keeps its zero-based index in the response list.
                    val productItems = products?.mapIndexed { index, product ->
                        ShowroomProductItem(
                            template,
                            showroomUuid,
                            CategoryShopProductMapper.toProductModel(product),
                            index,
                            showroomInfo.spanCount,
                            showroomInfo.columnCount,
                            itemCalculator.gridProductWidth,
                            this_9
                        )
                    }
                    // Products are added before the see-more cell, so when that cell is present it
                    // is always last.
                    showroomProducts.addAll(productItems ?: emptyList())
                    // The same flag decides whether the see-more cell is added and is also passed
                    // to the carousel item.
                    val hasMore = toBooleanOrFalse(showroomResponse2.isShowMore)
                    if (hasMore) {
                        showroomProducts.add(
                            ShowroomSeeMoreItem(
                                showroomUuid,
                                itemCalculator.gridProductWidth,
                                showroomInfo.spanCount,
                                showroomInfo.columnCount,
                                this_9
                            )
                        )
                    }
                    // Logged positions are one-based: the product at index 0 is logged with
                    // position 1 and its product_uuid. With no product list this is an empty list.
                    val productUuids = products?.mapIndexed { index, product ->
                        val jsonObject = GenericCallbackHolder.createJsonObject(index + 1, "position")
                        jsonObject.put("product_uuid", product.uuid)
                        jsonObject
                    } ?: emptyList()
                    val listImpressionData = ListImpressionData(impressionEvent, productUuids, null, false)
                    val showroomCarouselItem = ShowroomCarouselItem(
                        showroomInfo,
                        showroomUuid,
                        showroomName,
                        showroomProducts,
                        listImpressionData,
                        hasMore,
                        this_9
                    )
                    // The tracker is dispatched before its event is filled in and before the row
                    // is bound.
                    this_9.dispatch(ShopAction.NavigateAction(impressionEvent))
                    val position = showroomInfo.columnCount
                    val subPosition = showroomInfo.spanCount
                    val builder = KinesisEvent.Builder()
                    builder.setPageName(analyticsService.pageName)
                    builder.section = Section.showroom
                    builder.setEventName(EventName.IMPRESSION)
                    builder.putString(PropertyKey.category_shop_id, analyticsService.categoryShopId)
                    builder.putString(PropertyKey.showroom_id, showroomUuid)
                    // Both unit positions are logged one-based. For example, a columnCount of 0 is
                    // logged as unit_position 1.
                    builder.putNumber(PropertyKey.unit_position, position + 1)
                    builder.putNumber(PropertyKey.same_unit_position, subPosition + 1)
                    // Replaces the tracker's contents with the per-product position objects and
                    // the built showroom impression event.
                    impressionEvent.replaceObjects(
                        productUuids,
                        android.support.v4.media.session.a_2.q(builder, PropertyKey.showroom_type, "carousel", builder)
                    )
                    // Binding happens last, after the tracker has been dispatched and filled.
                    this_9.bindModel(showroomCarouselItem)
                } else {
                    // A failed load removes every data set entry whose event notifier equals this
                    // showroom's info. Entries that are not CategoryShopItem yield null and are
                    // kept.
                    this_9.dataSet.removeAll { (it as? CategoryShopItem)?.getEventNotifier() == showroomInfo }
                    this_9.dispatchBind()
                }
            }
            // Kind 4 (a coupon result): not handled; nothing builds it.
            // Kind 5 (gift shop template products): not handled; nothing builds it.
            // Kind 6 (home feed template load): not handled; nothing builds it.
            // Kind 7 (comment sheet result): not handled; nothing builds it.
            // Other kinds (such as a compiler-generated LazyRow items lambda of the shipping-departure tabs) do nothing; nothing builds them.
        }
        // Every tag, handled or not, returns Unit.
        return Unit
    }
}
