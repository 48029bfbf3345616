/*
 * Casts the bound data to TextItem, so other types throw. It sets the item as the view model every
 * time and flushes pending bindings.
 */
package gifttext

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.DetailBindingBase

class TextItemViewHolder(view : View)
    : BaseViewHolder(view) {

    override fun bindItem(position: Int, data: Any?) {
        val item = data as TextItem
        (binding as DetailBindingBase?)?.run {
            setViewModel(item)
            executePendingBindings()
        }
    }
}
