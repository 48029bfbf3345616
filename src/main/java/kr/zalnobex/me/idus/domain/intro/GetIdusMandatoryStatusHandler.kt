/*
 * Decides from the combined pair whether startup may proceed, calling back exactly once with
 * either an error or a success that carries both objects.
 */
package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo
import resource.Resource

private class GetIdusMandatoryStatusHandler(
    private val callback: (Resource<ServiceStatus.Info>) -> Unit
) : (Pair<MaintenanceStatusResponse, ServiceInfo>) -> Unit {
    override fun invoke(pair: Pair<MaintenanceStatusResponse, ServiceInfo>) {
        val (response, serviceInfo) = pair
        when {
            // An active maintenance status is checked first, so its message becomes the error text
            // even when the service info is complete.
            response.isActive -> callback(Resource.Error(Throwable(response.message)))
            // Missing version info fails with a throwable that carries no message.
            serviceInfo.versionInfo == null -> callback(Resource.Error(Throwable()))
            else -> callback(Resource.Success(ServiceStatus.Info(response, serviceInfo)))
        }
    }
}
