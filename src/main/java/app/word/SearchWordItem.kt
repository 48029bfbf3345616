/*
 * Holds a search word to display, plus an optional value and action.
 */
package app.word

import app.event3.EntityEventListener

class SearchWordItem(
    val value: String? = null,
    val displayedWord: String,
    val action: EntityEventListener? = null
)
