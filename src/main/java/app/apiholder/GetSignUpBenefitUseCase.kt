package app.apiholder

import api2.UserApi
import javax.inject.Inject

/**
 * Loads the sign-up benefit images shown to guests on the My Info screen
 * (UserApi.getNewUserImages) through [repository].
 */
class GetSignUpBenefitUseCase @Inject constructor(
    val repository: UserApi
)
