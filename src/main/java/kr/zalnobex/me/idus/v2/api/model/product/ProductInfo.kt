/*
 * Holds a product's price, name, description, sale and purchase data as read from JSON. Its
 * construction checks that both price strings parse as numbers. isSale is fixed once from the
 * sale-state text.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ui.StringUtils

@JsonClass(generateAdapter = true)
data class ProductInfo(
    @Json(name = "pi_price") val productPrice: String?,
    @Json(name = "pi_name") val productName: String?,
    @Json(name = "pi_description") val productDesc: String?,
    @Json(name = "description_version") val descriptionVersion: Int?,
    @Json(name = "description") val description: Description?,
    @Json(name = "pi_salestate") val isSaleString: String?,
    @Json(name = "pi_saleprice") val saleProductPrice: String?, // โค[할인가] "54,000"
    @Json(name = "pi_itemcount") val itemCount: Int?,
    @Json(name = "sale_rate") val saleRate: Int?, // % 단위, ex) 10 (10%)
    @Json(name = "total_purchase_comment") val totalPurchaseComment: String?,
    @Json(name = "social_proof_path_url") val socialProofPathUrl: String?
) {
  /**
   * Only the exact text "yes" gives true, so null, "YES" or "no" all give false.
   */
  val isSale: Boolean = (isSaleString ?: "") == "yes"

  init {
    // Runs only for a non-null price. The text goes through the StringUtils.replace call on ",",
    // and toFloat throws NumberFormatException if the result is not a number, which makes
    // construction fail. The parsed value is discarded, so the field keeps its original text.
    productPrice?.let {
      val priceString = StringUtils.replace(productPrice, ",", "")
      priceString.toFloat() // validate
    }

    // This is the same check for the sale price, and it is skipped when the sale price is null.
    saleProductPrice?.let {
      val priceString = StringUtils.replace(saleProductPrice, ",", "")
      priceString.toFloat() // validate
    }
  }
}
