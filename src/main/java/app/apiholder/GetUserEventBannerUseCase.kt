package app.apiholder

import api2.UserApi
import javax.inject.Inject

/**
 * Loads the My Info user event banners (UserApi.getMyPageNudgingEvents, GET nudging/my-page)
 * through [repository].
 */
class GetUserEventBannerUseCase @Inject constructor(
    val repository: UserApi
)
