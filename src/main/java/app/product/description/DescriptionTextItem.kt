package app.product.description

import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * A plain text row; its id is the view type name plus the text.
 */
data class DescriptionTextItem(val text: String) : DescriptionItem {

    /**
     * Two rows with the same text get the same id.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, text)

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DESCRIPTION_TEXT // o_2.f's branch for this class

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DESCRIPTION_TEXT.ordinal

    override fun toString(): String = "DescriptionTextItemViewModel(text=$text)"
}
