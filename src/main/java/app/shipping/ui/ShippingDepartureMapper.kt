/*
 * Builds a ShippingDepartureInfo from an artist, two product lists and confirm args, taking the
 * name from artist.subtitle and the image from artist.description. The args' default day is parsed
 * as yyyy-MM-dd and reformatted, in the Korean locale, as a short month/day label with the
 * weekday.
 */
package app.shipping.ui

import app.shipping.date2.ShippingDateConfirmArgs
import app.ui.artist.ArtistItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object ShippingDepartureMapper {
    @JvmStatic
    fun toShippingDeparture(
        artist: ArtistItem,
        products: ArrayList<ShippingDepartureProduct>,
        departureProducts: ArrayList<ShippingDepartureProduct>,
        args: ShippingDateConfirmArgs
    ): ShippingDepartureInfo {
        val artistName = artist.subtitle
        val artistProfileImage = artist.description
        val dateText = args.dateRange.defaultDay
        // A null default day or any parse exception yields a null date instead of throwing.
        val date: Date? = if (dateText != null) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateText)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val shippingDate: String? = if (date != null) {
            try {
                // M/d drops leading zeros, and EEE appends the short Korean weekday name inside
                // parentheses.
                SimpleDateFormat("M/d(EEE)", Locale.KOREA).format(date)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        return ShippingDepartureInfo(
            artistName = artistName,
            artistProfileImage = artistProfileImage,
            orderInfo = args,
            products = ShippingDepartureProducts(products, shippingDate ?: ""),
            departureProducts = ShippingDepartureProducts(departureProducts, null)
        )
    }
}
