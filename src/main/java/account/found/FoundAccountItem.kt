package account.found

/**
 * The account the find-account flow found, as the find-complete screen shows it (app.binding2.AccountFindCompleteBinding):
 * the profile image, the login method (a SignUpMethod name) and the account id the SNS sign-in button signs in with
 * (SignInAction.CredentialSignIn(loginMethod, accountId) -> signInWithSns(accountId, method): the SNS id).
 */
class FoundAccountItem(
    val imageUrl: String,
    val loginMethod: String,
    val accountId: String
)
