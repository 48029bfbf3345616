/*
 * The two screens that SearchActivity.navigate can switch between.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.model

enum class SearchNaviType {

    HOME, RESULT
}
