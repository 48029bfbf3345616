package findaccount

import api2.FindAccountApi

/**
 * Holds the find-account API so it can be injected as a distinct type (app.di.StringProviderSwitch kind 16).
 */
class FindAccountApiHolder(val api: FindAccountApi)
