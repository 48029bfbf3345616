package app.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Groups ordered products by artist for payment analytics.
 */
@Parcelize
data class AnalyticsArtist(
    val products: List<AnalyticsProduct>
) : Parcelable {
    /** The products under the name the PG payment screen reads an order group's items by. */
    val items: List<AnalyticsProduct> get() = products
}
