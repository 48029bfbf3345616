/*
 * Binds a DevUserUserInfoItemViewModel into the holder's binding and flushes it at once; a null
 * binding skips binding entirely.
 */
package app.developer.user

import android.view.View
import dornebex.ActionViewHolderBase
import app.binding2.SearchBarBinding2

class DevUserInfoViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(position: Int, data: Any) {
        data as DevUserUserInfoItemViewModel
        (binding as SearchBarBinding2?)?.run {
            this.item = data
            this.executePendingBindings()
        }
    }
}
