/*
 * One shared DecimalFormat grouping thousands without decimals; 1234567 formats as 1,234,567 in
 * English locales.
 */
package lantevik

import java.text.DecimalFormat

object PriceFormatter {
    val priceFormat = DecimalFormat("#,###")
}
