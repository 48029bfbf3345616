/*
 * Immutable value holding one account's name, contact details, image, login method and optional
 * snsId.
 */
package account.found

data class FoundAccountItemViewModel(
    val name: String,
    val snsId: String?,
    val email: String,
    val imageUrl: String,
    val phoneNumber: String,
    val loginMethod: String
)
