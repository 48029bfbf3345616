/*
 * Holds fields shared by product rows, seeding observable selection state from the constructor's
 * selected flag.
 */
package jt0

import androidx.databinding.ObservableBoolean

open class BaseItem(
    val index: Int = 0,
    override val productUuid: String,
    val title: String,
    val subtitle: String?,
    val columnSpan: Int = 2,
    selected: Boolean,
    val badge: String?,
) : Item2 {
    override val selectedState: ObservableBoolean = ObservableBoolean(selected)
}
