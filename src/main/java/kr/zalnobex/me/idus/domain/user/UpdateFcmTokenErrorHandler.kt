/*
 * Wraps any thrown error from the FCM token update in Resource.Error for the callback.
 */
package kr.zalnobex.me.idus.domain.user

import resource.Resource

private class UpdateFcmTokenErrorHandler(private val callback: (Resource<Unit>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
