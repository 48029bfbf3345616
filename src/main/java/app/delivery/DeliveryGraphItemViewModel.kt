/*
 * One graph entry: styled day and percent labels, a rate and a max flag.
 */
package app.delivery

import android.text.SpannedString

data class DeliveryGraphItemViewModel(
        val dayLabel: SpannedString,
        val deliveryPercent: SpannedString,
        val rate: Int,
        val isMax: Boolean
)
