package app.callbacks2

import api2.SearchApi

/**
 * Loads the trend keyword unit from the url the search home unit names.
 */
class TrendKeywordUseCase(val searchApis: SearchApi) {

    fun getTrendKeywords(path: String) = searchApis.getTrendKeywords(path)
}
