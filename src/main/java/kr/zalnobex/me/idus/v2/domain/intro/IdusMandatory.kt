package kr.zalnobex.me.idus.v2.domain.intro

import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.improvement.api.data.service.ServiceInfo

/** What the app must know before it starts: the maintenance state and the service info. */
interface IdusMandatory {

    /** The maintenance state and the service info, loaded together at start. */
    data class ServiceStatusInfo(
        val maintenance: MaintenanceStatusResponse,
        val serviceInfo: ServiceInfo,
    )
}
