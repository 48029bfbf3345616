/*
 * A description row holding an image URL, an optional caption, a first-image flag and the product
 * detail view model that receives its events.
 */
package app.product.description

import androidx.camera.core.impl.o_2
import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class DescriptionImageItem(
    val imageUrl: String,
    val description: String?,
    val isFirstImage: Boolean,
    val eventNotifier: ProductDetailViewModel
) : DescriptionItem {

    /**
     * Built from the view type's name and imageUrl only, so the caption and flags do not affect
     * it.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, imageUrl)

    /**
     * Fixed at construction: true only when description is non-null and non-empty.
     */
    val hasDescription = description.orEmpty().isNotEmpty()

    /**
     * Read from o_2.f on every access; viewType is that value's ordinal.
     */
    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    override fun toString(): String =
        "DescriptionImageItemViewModel(imageUrl=$imageUrl, description=$description, " +
            "isFirstImage=$isFirstImage, eventNotifier=$eventNotifier)"
}
