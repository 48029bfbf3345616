/*
 * Maps a failure to a callback response: a NewInternalServerException with status 404 becomes
 * Empty, and anything else becomes Error.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import api.ApiResponse

internal class SubscriptionInfoErrorHandler(
    private val callback: (ApiResponse<SubscriptionInfo>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The as? cast gives null for any other type, so the comparison is false and those errors
        // go to Error.
        val isEmptyException = (throwable as? NewInternalServerException)?.statusCode == 404

        if (isEmptyException) {
            callback.invoke(ApiResponse.Empty())
        } else {
            callback.invoke(
                ApiResponse.Error(
                    throwable
                )
            )
        }
    }
}
