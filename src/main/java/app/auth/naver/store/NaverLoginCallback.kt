package app.auth.naver.store

/**
 * Receives the end of a Naver sign-in (NaverOAuthInitializer.callback, set by SnsManager before it
 * starts the sign-in activity): success, or a failure whose code and description are stored as the
 * SDK's last error.
 */
interface NaverLoginCallback {
    fun onSuccess()
    fun onWarning(message: String)
    fun onError(message: String)
}
