/*
 * Turns a maintenance status and service information into a single callback result: active
 * maintenance fails with the server's message, missing version information fails with no message,
 * and success carries both values.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import kr.zalnobex.me.idus.improvement.api.data.service.ServiceInfo
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import result.ApiResult

private class ServiceStatusResultHandler(private val callback: (ApiResult<IdusMandatory.ServiceStatusInfo>) -> Unit) :
    (Pair<MaintenanceStatusResponse, ServiceInfo>) -> Unit {
    override fun invoke(result: Pair<MaintenanceStatusResponse, ServiceInfo>) {
        val statusResponse = result.first
        val serviceInfo = result.second

        // Maintenance is checked first, so its message is reported even when version data is
        // present.
        if (statusResponse.isActive) {
            callback(ApiResult.Failure(Throwable(message = statusResponse.message)))
            return
        }

        if (serviceInfo.versionInfo != null) {
            callback(ApiResult.Success(IdusMandatory.ServiceStatusInfo(statusResponse, serviceInfo)))
        } else {
            callback(ApiResult.Failure(error = Throwable()))
        }
    }
}
