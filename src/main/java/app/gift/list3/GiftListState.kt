/*
 * Models what a gift list can show: three states with no data, plus four sections that each carry
 * list data.
 */
package app.gift.list3

import base.BaseState
import imageitem.ImageItemState
import selectable.ItemState
import selectablebox.SelectableBoxViewModel

sealed class GiftListState : BaseState() {
    object Loading : GiftListState()
    object Empty : GiftListState()
    object Error : GiftListState()
    /**
     * The typed list passed in is exposed only as Any?, so readers must cast it back to use its
     * elements.
     */
    class Header(header: List<SelectableBoxViewModel>?) : GiftListState() {
        val header: Any? = header
    }
    class Banner2(banner: List<ImageItemState>?) : GiftListState() {
        val banner: Any? = banner
    }
    class Items2(items: ArrayList<Any>) : GiftListState() {
        val items: List<Any> = items
    }
    class Footer(footer: List<ItemState>?) : GiftListState() {
        val footer: Any? = footer
    }
}
