/*
 * Pairs a button label with the callback run on click.
 */
package order.detail.delivery

data class InfoHeaderButton(
    val label: String,
    val onClick: () -> Unit
)
