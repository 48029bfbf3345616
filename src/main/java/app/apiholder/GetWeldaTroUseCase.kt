package app.apiholder

import api2.UserApi
import javax.inject.Inject

/**
 * Loads the My Info ad-recommend products (UserApi.fetchMyWeldaTro, GET api/v4/me/ad-recommend)
 * through [repository].
 */
class GetWeldaTroUseCase @Inject constructor(
    val repository: UserApi
)
