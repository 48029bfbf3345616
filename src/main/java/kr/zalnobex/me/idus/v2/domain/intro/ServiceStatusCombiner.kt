/*
 * Pairs a maintenance status with the service information unwrapped from its Item container, so
 * both reach one handler together.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.improvement.api.data.service.ServiceInfo
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse

private object ServiceStatusCombiner : (MaintenanceStatusResponse, Item<ServiceInfo>) -> Pair<MaintenanceStatusResponse, ServiceInfo?> {
    override fun invoke(
        maintenance: MaintenanceStatusResponse,
        serviceInfo: Item<ServiceInfo>
    ): Pair<MaintenanceStatusResponse, ServiceInfo?> {
        // A null item stays null in the pair.
        return Pair(maintenance, serviceInfo.item)
    }
}
