/*
 * Its flag defaults to true, so GiftOrderStatusChanged() with no arguments means the status
 * changed.
 */
package app.event4

data class GiftOrderStatusChanged(
    val isChanged: Boolean = true
)
