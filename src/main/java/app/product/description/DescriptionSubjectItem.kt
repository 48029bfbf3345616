package app.product.description

import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * A subject heading row; its id is the view type name plus the subject text.
 */
data class DescriptionSubjectItem(val subject: String) : DescriptionItem {

    /**
     * Two rows with the same subject get the same id, and the list can treat them as one item.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, subject)

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DESCRIPTION_SUBJECT // o_2.f's branch for this class

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DESCRIPTION_SUBJECT.ordinal

    override fun toString(): String = "DescriptionSubjectItemViewModel(subject=$subject)"
}
