/*
 * Keeps a SearchApi in a single read-only property and adds no methods.
 */
package app.callbacks2

import api2.SearchApi

internal class SearchApiWrapper(val searchApis: SearchApi)
