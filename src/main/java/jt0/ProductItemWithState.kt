/*
 * Builds a BaseItem that takes productName as its title and subtitle3 as its subtitle, leaving
 * index and columnSpan at their defaults.
 */
package jt0

import androidx.databinding.ObservableBoolean
import app.profile.ProfileSummary

class ProductItemWithState(
    override val productUuid: String,
    val productName: String,
    val description: String?,
    subtitle3: String?,
    val price: ProfileSummary?,
    val shopName: String?,
    selected: Boolean,
    badge: String?
) : BaseItem(
    productUuid = productUuid,
    title = productName,
    subtitle = subtitle3,
    selected = selected,
    badge = badge
) {

    /**
     * Replaces the inherited state with a new one built from the same flag.
     */
    override val selectedState: ObservableBoolean = ObservableBoolean(selected)
}
