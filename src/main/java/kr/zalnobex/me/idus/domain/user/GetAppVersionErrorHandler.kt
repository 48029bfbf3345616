/*
 * Wraps any thrown error from the app-version request in Resource.Error and passes it to the
 * stored callback.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.AppVersion
import resource.Resource

private class GetAppVersionErrorHandler(private val callback: (Resource<AppVersion>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
