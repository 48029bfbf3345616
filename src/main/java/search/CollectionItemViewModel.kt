/*
 * Holds one keyword's rank, its text and an event listener.
 */
package search

import app.event3.EntityEventListener

class CollectionItemViewModel(val rank: Int, val keyword: String, val action: EntityEventListener)
