/*
 * Groups the legacy IdusApi with the AccountApi, and nests a model that pairs a maintenance status
 * with service info.
 */
package app.intro

import app.network.api.AccountApi
import app.network.api.IdusApi
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo

class ApiBundle(
    val legacyApis: IdusApi,
    val newApis: AccountApi,
) {
    data class IdusServiceModel(
        val maintenanceStatus: MaintenanceStatusResponse,
        val serviceInfo: ServiceInfo,
    )
}
