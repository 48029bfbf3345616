/*
 * UI events from the search screen: a submitted query, and a tap on an ad branding banner with its
 * title, position, link and thumbnail.
 */
package app.search.state

import base.UiEvent

sealed class SearchAction : UiEvent() {
    class Query(val query: String?) : SearchAction()
    class AdBrandingClick(
      val title: String?,
      val position: Int,
      val url: String?,
      val thumbnail: String?
    ) :
        SearchAction()
}
