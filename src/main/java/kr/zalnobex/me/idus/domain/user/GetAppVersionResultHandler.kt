/*
 * Maps an app-version response to a Resource for the callback. The result is Success only when
 * status equals "success" and data is non-null. Every other case becomes an Error that carries the
 * response message.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.AppVersion
import resource.Resource

private class GetAppVersionResultHandler(private val callback: (Resource<AppVersion>) -> Unit) :
    (Items<AppVersion>) -> Unit {
    override fun invoke(result: Items<AppVersion>) {
        val isSuccess = result.status == "success"
        val message = result.message

        if (isSuccess) {
            val appVersion = result.data
            // A success status with no data still counts as a failure, and the server message is
            // reused as the error text.
            if (appVersion != null)
                callback.invoke(Resource.Success(appVersion))
            else
                callback.invoke(Resource.Error(Throwable(message)))
        } else {
            callback.invoke(Resource.Error(Throwable(message)))
        }
    }
}
