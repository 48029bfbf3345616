package app.apiholder

import api2.UserApi
import javax.inject.Inject

/**
 * Loads the My Info advertisement banner for a user (e-mail and uuid) through
 * [api] (UserApi.getBannerInfo).
 */
class GetAdvertiseBannerUseCase @Inject constructor(
    val api: UserApi
)
