/*
 * Its single flag defaults to true, so a bare constructor call reports a change.
 */
package app.event4

data class GiftCardOrderStateChanged(
    val isChanged: Boolean = true
)
