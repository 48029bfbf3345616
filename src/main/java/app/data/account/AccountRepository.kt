package app.data.account

import api2.UserApi

/**
 * Holds the UserApi that app.coupon.my.ProviderFactory (id 27) builds it with; no caller reads members of it yet.
 */
class AccountRepository(val api: UserApi)
