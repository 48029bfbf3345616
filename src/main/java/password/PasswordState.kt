package password

/**
 * States that OrderDetailViewModel posts through sendEvent after the virtual account info request
 * (ActionHandler kind 11): [Pending] when the request succeeded, [Idle] when it failed.
 */
sealed class PasswordState {
    object Pending : PasswordState()

    object Idle : PasswordState()
}
