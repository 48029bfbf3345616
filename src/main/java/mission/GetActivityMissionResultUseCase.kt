package mission

import api2.ProductApi

/**
 * Holds the product API, which submits the product detail activity mission
 * (ProductApi.submitActivityMission); no caller reaches it through this holder yet.
 */
class GetActivityMissionResultUseCase(
    private val api: ProductApi
)
