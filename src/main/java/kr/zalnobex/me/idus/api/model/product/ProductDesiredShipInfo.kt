/*
 * Carries a product's desired and fastest ship dates, a validity flag and a date message, all
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDesiredShipInfo(
  @Json(name = "is_valid") val isValid: Boolean?,
  @Json(name = "desired_ship_date") val desiredShipDate: String?,
  @Json(name = "fastest_ship_date") val fastestShipDate: String?,
  @Json(name = "date_message") val dateMessage: String?
) {
  // hashCode and toString follow the field order, not the constructor order
  override fun hashCode(): Int {
    // Starts from the first string's hash and folds in each later field by multiplying by 31; with
    // only isValid = true the steps give 0, 0, 1231, then 1231 × 31 = 38161.
    var result = desiredShipDate?.hashCode() ?: 0
    result = result * 31 + (fastestShipDate?.hashCode() ?: 0)
    result = result * 31 + (isValid?.hashCode() ?: 0)
    result = result * 31 + (dateMessage?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ProductDesiredShipInfo(desiredShipDate=$desiredShipDate, fastestShipDate=$fastestShipDate, isValid=$isValid, dateMessage=$dateMessage)"
}
