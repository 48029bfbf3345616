package giftpointsend

/** Results of the gift point send screen's authentication check. */
object AuthenticationState {
    /** The check asks the user to authenticate; [message] is the text to show. */
    class AuthResult(val message: String)
}
