/*
 * Holds one price row's label, value and divider visibility.
 */
package app.adapter

data class PaymentPriceItemViewModel(
        val label: CharSequence,
        val value: CharSequence,
        val dividerVisible: Boolean
)
