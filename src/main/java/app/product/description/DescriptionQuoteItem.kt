package app.product.description

import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * A quote row; its id is the view type name plus the quote text.
 */
data class DescriptionQuoteItem(val quote: String) : DescriptionItem {

    /**
     * Two rows with the same quote get the same id.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, quote)

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DESCRIPTION_QUOTE // o_2.f's branch for this class

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DESCRIPTION_QUOTE.ordinal

    override fun toString(): String = "DescriptionQuoteItemViewModel(quote=$quote)"
}
