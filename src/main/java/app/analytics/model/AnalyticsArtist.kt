package app.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Groups ordered products by artist for payment analytics.
 */
@Parcelize
data class AnalyticsArtist(
    val products: List<AnalyticsProduct>
) : Parcelable
