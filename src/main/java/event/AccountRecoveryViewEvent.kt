package event

/** One-off events the dormant-account recovery view model sends to its screen. */
sealed class AccountRecoveryViewEvent {
    /** The recovered account signed in; the session is updated. */
    object SignInSuccess : AccountRecoveryViewEvent()

    /** The steps after sign-in (A/B test keys, post-sign-in processing) are done. */
    object PostSignInFinished : AccountRecoveryViewEvent()
}
