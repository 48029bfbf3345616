/*
 * Holds a SearchApi as its only property; declares no methods.
 */
package app.callbacks2

import api2.SearchApi

class SearchHistoryUseCase(val searchApis: SearchApi)
