/*
 * Holds a catalog entry's position, title and listener, plus a selection flag that can change.
 */
package catalog

import app.event3.EntityEventListener

class CatalogItem(val position: Int, val title: String, val source: EntityEventListener, var selected: Boolean)
