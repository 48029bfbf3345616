package account.api

import api2.ZalnoTraApi

/**
 * Holds the ZalnoTraApi instance for account code.
 */
class AccountApiHolder(val apis: ZalnoTraApi)
