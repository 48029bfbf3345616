/*
 * Holds a mutable list of ItemListItem entries that starts empty.
 */
package itemlist

import app.list.ItemListItem

class ItemListHolder {
    val items = ArrayList<ItemListItem>()
}
