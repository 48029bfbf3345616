package app.anniversary.viewmodel

import app.mission.anniversary.AnniversaryMissionViewModel2
import app.provider.CrashlyticsHelper
import p00.AnniversaryListParams

/**
 * The anniversary list's view model factory, as AnniversaryListInjector builds it: [dependencies] holds the local
 * storage provider (payload) and the list's use cases (scratch).
 */
class AnniversaryListViewModelFactoryImpl(private val dependencies: CrashlyticsHelper) : AnniversaryMissionViewModel2.Factory {
    override fun create(params: AnniversaryListParams): AnniversaryMissionViewModel2 =
        AnniversaryMissionViewModel2(params, dependencies.scratch as AnniversaryListUseCases)
}
