/*
 * Holds the delivery section of a product detail list. Its presence flags are fixed at
 * construction from its lists and text, and its observable visibility flags can be toggled by the
 * view. Equality and the data-class string cover only the constructor values.
 */
package product.detail.delivery

import androidx.databinding.ObservableBoolean
import app.delivery.DeliveryGraphItemViewModel
import detailtype.DetailViewItem
import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import singletext.SingleTextModel
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import product.packaging.PackagingImageItemViewModel

data class ProductDeliveryContainerItemViewModel(
    val deliveryFee: CharSequence,
    val deliveryFeeDetail: String,
    val deliveryMessage: CharSequence,
    val isDeliveryFast: Boolean,
    val onDemandCount: String,
    val packagingTitle: CharSequence,
    val packagingDescription: String,
    val hasPackagingUnit: Boolean,
    val deliveryGraphItemViewModels: List<DeliveryGraphItemViewModel>,
    val productFeatures: List<SingleTextModel>,
    val packagingImages: List<PackagingImageItemViewModel>,
    val hasDesiredShipment: Boolean,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {
    /**
     * Computed once at construction from the view type name and the data-class string of every
     * constructor value, so equal items get equal ids.
     */
    override val itemId: String = "${viewType2.name}$this"

    override val viewType2: DetailViewType get() = o_2.f(this)

    override val viewType: Int get() = viewType2.ordinal

    val deliveryVisible = ObservableBoolean(
        false
    )

    /**
     * Tracks delivery graph items, not product features.
     */
    val hasFeatures =
        deliveryGraphItemViewModels.isNotEmpty()

    val hasPackagingDescription = productFeatures.isNotEmpty()

    val hasPackagingTitle = packagingDescription.isNotEmpty()

    val hasPackagingImages = packagingImages.isNotEmpty()

    val featuresVisible = ObservableBoolean(false)

    /**
     * featuresVisible is still false here, so this always starts false and does not follow later
     * changes to featuresVisible.
     */
    val graphVisible = ObservableBoolean(
        featuresVisible.get() && hasFeatures
    )
}
