package provider.factory

import app.network.api.AccountApi

/**
 * Holds the account API so it can be injected as a distinct type (app.di.DomainProviderSwitch kind 3).
 */
class AccountApiSource(val api: AccountApi)
