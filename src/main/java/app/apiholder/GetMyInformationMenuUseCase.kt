package app.apiholder

import api2.UserApi
import javax.inject.Inject

/**
 * Loads the signed-in user's My Info data (GET api/v4/me) through [repository]; the My Info
 * screen subscribes on refresh and passes the result to its view model.
 */
class GetMyInformationMenuUseCase @Inject constructor(
    val repository: UserApi
)
