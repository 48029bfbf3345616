/*
 * Binds a RegisterItem into a GenericStateBinding; a null binding skips the work, and a wrong item
 * type throws ClassCastException.
 */
package app.anniversary

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.GenericStateBinding

class RegisterViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        item as RegisterItem
        with(binding as GenericStateBinding?) {
            this?.setState(item)
            this?.executePendingBindings()
        }
    }
}
