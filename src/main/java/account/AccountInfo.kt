package account

/** The account found for a phone number, as the find-complete screen shows it. */
data class AccountInfo(
    val username: String,
    val snsId: String,
    val email: String,
    val profileImageUrl: String,
    val phoneNumber: String,
    val loginType: String
)
