/*
 * Builds the recommendation sheet's sections from a loaded recommendation response and ties
 * impression and click logging to them. observeEvents attaches this view model to the assisted
 * ProductActionLogger. applyComponent then sets the logger's action type and turns each
 * recommendation unit into a NestedListItem with its own ListImpressionLogger. It sends the whole
 * list as a single UpdateDetailItems event.
 */
package app.productdetail.handler

import androidx.databinding.ObservableField
import app.productlog.ProductActionLogger
import app.factory.PriviLia
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import analytics.KinesisEvent
import detailevent.ProductDetailEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import list.nested.NestedListItem
import org.json.JSONObject
import shop.ShopViewModel

class ProductLogViewModel @AssistedInject constructor(
    @Assisted private val logService: ProductActionLogger,
) : BaseEventViewModel() {
    private val items = mutableListOf<PriviLia>()

    @JvmField val observedItem = ObservableField<PriviLia>()

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    /**
     * Shows [response] (loaded by the screen's view model for [actionType]): one section per
     * recommendation unit, each product a [ShopViewModel] that the item click logs. The logger gets the
     * action type first, so clicks carry its label. The sections go to the sheet as one list update.
     */
    fun applyComponent(response: BottomSheetRecommendResponse?, actionType: ProductDetailActionType) {
        logService.actionType = actionType
        // A null response or a null recommendList yields an empty list, so the sheet still gets an
        // UpdateDetailItems event, just with no sections.
        val sections = response?.recommendList.orEmpty().map { unit ->
            val products = unit.products.orEmpty()
            // Each unit gets its own impression logger, bound to the lifecycle of the logger's
            // owner. Its base event is a product_detail IMPRESSION, with the unit's logSection as
            // the object name, or an empty string when that is null.
            val impressionLogger = ListImpressionLogger(
                logService.owner.lifecycle,
                KinesisEvent(KinesisEvent.Builder().apply {
                    setPageName(PageName.product_detail)
                    setEventName(EventName.IMPRESSION)
                    setObjectName(unit.logSection.orEmpty())
                })
            ).apply {
                // Positions are one-based, as in the click log.
                logImpressions(products.mapIndexed { index, product ->
                    JSONObject().apply {
                        // For example, the third product of a unit is logged with position 3.
                        put(PropertyKey.position.name, index + 1)
                        put(PropertyKey.product_uuid.name, product.uuid)
                        put(PropertyKey.ad_type.name, product.adType)
                    }
                })
            }
            // Title and section fall back to empty strings, and a null isAdUnit counts as false.
            // Each ShopViewModel gets the zero-based index, so the third product gets 2 here but
            // position 3 in its impression.
            NestedListItem(
                unit.recommendTitle.orEmpty(),
                unit.logSection.orEmpty(),
                products.mapIndexed { index, product ->
                    ShopViewModel(unit.logSection, product.adType, product.uuid, product.artistId, index)
                },
                unit.isAdUnit == true,
                impressionLogger
            )
        }
        sendEvent(ProductDetailEvent.UpdateDetailItems(sections))
    }

    /**
     * Dagger generates the implementation, and the logger is passed in at creation rather than
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            logService: ProductActionLogger,
        ): ProductLogViewModel
    }

}
