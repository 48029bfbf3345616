/*
 * Names the kinds of popular-query section, and POPULAR_QUERY is the only one.
 */
package kr.zalnobex.me.idus.v2.presentation.search.home.view

enum class PopularQueryType {
    POPULAR_QUERY
}
