package app.callbacks2

import api2.SearchApi

/**
 * Holds the search API it is given and adds no behaviour of its own (app.di.DomainProviderSwitch kind 15).
 */
class SearchCallbackHolder(val searchApis: SearchApi)
