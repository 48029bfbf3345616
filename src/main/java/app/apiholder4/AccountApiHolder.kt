package app.apiholder4

import app.network.api.AccountApi
import javax.inject.Inject

/**
 * Gives injection a single holder for the AccountApi instance.
 */
class AccountApiHolder @Inject constructor(val apis: AccountApi)
