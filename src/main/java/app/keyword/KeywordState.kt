/*
 * Holds one keyword's position, text and source view model, with an observable enabled flag.
 */
package app.keyword

import androidx.databinding.ObservableBoolean
import app.bookmark.SearchResultViewModel

class KeywordState(
    val position: Int,
    val keywordText: String,
    val source: SearchResultViewModel?,
    enabled: Boolean
) {
    val enabled = ObservableBoolean(enabled)
}
