/*
 * Lists the view types of the search result list, which has one entry.
 */
package kr.jalveren.clazz.online.client.presentation.search.result.view

enum class SearchResultViewType {
    SEARCH_RESULT_CLASS
}
