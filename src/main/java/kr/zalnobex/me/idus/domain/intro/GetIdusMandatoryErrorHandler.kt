/*
 * Wraps a failure of the mandatory service status check in an error resource for the callback.
 */
package kr.zalnobex.me.idus.domain.intro

import resource.Resource

private class GetIdusMandatoryErrorHandler(
    private val callback: (Resource<ServiceStatus.Info>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
