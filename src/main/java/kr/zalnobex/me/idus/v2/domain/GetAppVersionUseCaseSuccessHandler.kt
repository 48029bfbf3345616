/*
 * Converts an Items envelope that holds an app version into an ApiResult for the callback. A
 * non-success state and a missing payload are both treated as failures.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.account.api.model.Items
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.AppVersion
import result.ApiResult

internal class GetAppVersionUseCaseSuccessHandler(
    private val callback: (ApiResult<AppVersion>) -> Unit
) : (Items<AppVersion>) -> Unit {
    override fun invoke(items: Items<AppVersion>) {
        // Only the exact string "success" passes; any other state fails with the server message.
        if (items.state == "success") {
            val appVersion = items.items
            if (appVersion != null) {
                callback.invoke(ApiResult.Success(appVersion))
            } else {
                callback.invoke(ApiResult.Failure(Throwable(items.message)))
            }
        } else {
            callback.invoke(ApiResult.Failure(Throwable(items.message)))
        }
    }
}
