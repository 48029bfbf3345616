/*
 * A description row showing one subject line.
 */
package app.product.description

import androidx.camera.core.impl.o_2
import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class DescriptionSubjectItem(val subject: String) : DescriptionItem {

    /**
     * Built from the view type's name and the subject, so two rows with the same subject get the
     * same inputs.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, subject)

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    override fun toString(): String = "DescriptionSubjectItemViewModel(subject=$subject)"
}
