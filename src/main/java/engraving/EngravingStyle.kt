package engraving

import androidx.databinding.ObservableBoolean
import app.product.ProductItemHolder

/**
 * The product shown on a gift card row: its uuid, name and thumbnail, and an optional label text
 * shown over the product.
 */
data class EngravingStyle(
    val productUuid: String,
    val productName: String,
    val productThumbnailUrl: String,
    val label: String?,
) : ProductItemHolder {
    /** The row's favourite state; the favourite toggle's result handler (anniversary2 ResponseHandler kind 1) flips it. */
    val favorite = ObservableBoolean(false)

    override fun uuid(): String = productUuid

    override fun checkedState(): ObservableBoolean = favorite
}
