package usecase

import api2.IntroApi
import app.intro.AppDependencies
import app.intro.UserConfigurationResponseModel
import app.network.api.AccountApi
import app.network.api.IdusApi
import io.reactivex.Single
import io.reactivex.functions.Function3
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo

/**
 * The intro's start-up loads. First the user configuration: the buyer notice, the user configuration and the intro
 * data ([IntroApi.fetchIntro], which carries the product home tabs) together, for the configuration handler that
 * stores them with [dependencies]; then the maintenance status with the service info, for the version check.
 */
class IntroUseCase(
    val dependencies: AppDependencies,
    val maintenanceRepository: MaintenanceRepository,
    val serviceInfoRepository: ServiceInfoRepository,
) {
    /** All three requests must succeed; the configuration itself may be absent from its answer. */
    fun loadUserConfiguration(appVersion: String): Single<UserConfigurationResponseModel> = Single.zip(
        dependencies.legacyApis.getBuyerNotices().firstOrError(),
        dependencies.legacyApis.getUserConfiguration("android", appVersion).firstOrError(),
        dependencies.intoApis.fetchIntro(),
        Function3 { notice, configuration, intro -> UserConfigurationResponseModel(notice, configuration.item, intro) }
    )

    class MaintenanceRepository(private val legacyApis: IdusApi) {
        fun getMaintenanceStatus(): Single<MaintenanceStatusResponse> = legacyApis.getMaintenanceStatus().firstOrError()
    }

    /** An answer without its item fails the request. */
    class ServiceInfoRepository(private val accountApis: AccountApi) {
        fun getServiceInfo(): Single<ServiceInfo> = accountApis.getServiceInfo().firstOrError().map { it.item!! }
    }
}
