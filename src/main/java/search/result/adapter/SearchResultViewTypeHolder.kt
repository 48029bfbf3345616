/*
 * Marks search result items as typed by SearchResultViewType.
 */
package search.result.adapter

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType

interface SearchResultViewTypeHolder : ViewTypedItem<SearchResultViewType>
