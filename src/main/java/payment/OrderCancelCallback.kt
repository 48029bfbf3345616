package payment

import app.logging2.AppLog
import result.ApiResult

/**
 * Answer of the order cancel the payment screen sends when a payment fails or is given up: the screen is already
 * closing, so only a failure is reported (logged).
 */
class OrderCancelCallback : (ApiResult<Unit>) -> Unit {
    override fun invoke(result: ApiResult<Unit>) {
        if (result is ApiResult.Failure) {
            AppLog.logError(result.error)
        }
    }
}
