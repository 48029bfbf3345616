/*
 * Merges the maintenance status response and the service info envelope into one pair, unwrapping
 * the envelope's value so the status handler receives both plain objects.
 */
package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo

private object GetIdusMandatoryStatusCombiner :
    (MaintenanceStatusResponse, Item<ServiceInfo>) -> Pair<MaintenanceStatusResponse, ServiceInfo> {
    override fun invoke(
        response: MaintenanceStatusResponse,
        serviceInfo: Item<ServiceInfo>
    ): Pair<MaintenanceStatusResponse, ServiceInfo> =
        response to serviceInfo.value
}
