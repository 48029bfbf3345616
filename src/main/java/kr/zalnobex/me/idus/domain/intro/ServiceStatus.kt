package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo

/**
 * The app's mandatory start-up status: [Info] holds the maintenance status together with the
 * service info once the service is available.
 */
sealed class ServiceStatus {
    data class Info(
        val maintenance: MaintenanceStatusResponse,
        val serviceInfo: ServiceInfo
    ) : ServiceStatus()
}
