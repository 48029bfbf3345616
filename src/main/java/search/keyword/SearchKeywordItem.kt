/*
 * Holds a search keyword row's text fields and listener, with a selection flag that bound views
 * can observe.
 */
package search.keyword

import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import app.event3.EntityEventListener

class SearchKeywordItem(
	
	val type: Int,
	val keyword: String?,
	val label: String?,
	val category: String?,
	val eventNotifier: EntityEventListener?,
	selected: Boolean
) {
	
	var channel: KeywordChannel? = null
	var recentQuery: String? = null
	/**
	 * The constructor's selected value becomes the starting value; later changes notify observers.
	 */
	val selected: ObservableBoolean
	
	init {
		this.selected = ObservableBoolean(selected)
	}
}
