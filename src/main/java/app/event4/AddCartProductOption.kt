/*
 * Carries one optional product UUID, which is null when the caller passes none.
 */
package app.event4

data class AddCartProductOption(
    val productUuid: String? = null
)
