package viewmodel

/**
 * One-off states of the landing popup's view model, handled by LandingPageActivity.
 */
sealed class ShowroomState {
    /** Resolves the app banner [code] to a page; [fallbackUrl] is the link that asked for it. */
    data class FetchUrl(val code: String, val fallbackUrl: String) : ShowroomState()

    /** An app link (idus://client...) clicked in the page, to be routed by the app. */
    data class OpenDeepLink(val url: String) : ShowroomState()

    object ShowLoading : ShowroomState()

    object HideLoading : ShowroomState()
}
