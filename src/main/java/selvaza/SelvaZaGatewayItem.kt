package selvaza

import androidx.databinding.ObservableBoolean
import event.EventNotifier
import homeitem.HomeListItem
import kr.zalnobex.me.idus.api.model.main.HomeCalleRel
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kv.HomeSectionState

/**
 * The gift survey gateway section of the home recommend list (TemplateType.GIFT_SURVEY_GATEWAY):
 * the gift occasions of the gift recommend answer and the products recommended for the selected
 * one. [selectedGift] is the occasion whose products are shown (the answer's selected occasion at
 * first); its id goes with the next gift recommend request. [state] is set while a request for a
 * newly selected occasion runs.
 */
class SelvaZaGatewayItem(
    val sectionState: HomeSectionState,
    val occasions: List<HomeCalleRel>,
    val products: List<ProductsResponse>,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState

    val state = ObservableBoolean(false)

    var selectedGift: HomeCalleRel? = occasions.firstOrNull { it.isSelected == true }

    /** Selects the occasion at [index] of [occasions]; an index outside the list selects none. */
    fun select(index: Int) {
        selectedGift = occasions.getOrNull(index)
    }
}
