package app.account

import api2.FindAccountApi

/**
 * Holds the find-account API so it can be injected as a distinct type (app.dispatch3.ServiceProviderFactory kind 14).
 */
class AccountRepository(val api: FindAccountApi)
