package common

/**
 * Error callback of a subscription whose error an earlier doOnError step already handled (PasswordResetBinding, kind
 * 6): nothing is left to do; taking the error keeps RxJava from reporting it as undeliverable.
 */
class ErrorFunction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) = Unit
}
