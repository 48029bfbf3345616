/*
 * Binds a ToggleItem as the info item's data.
 */
package app.ui.toggle

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.InfoItemBinding

class ToggleViewHolder(view: View) : BaseViewHolder(view) {

  override fun bind(position: Int, item: Any?) {
    val bottomSheetItem = item as ToggleItem?
    (binding as InfoItemBinding?)?.apply {
      // enabled is reset to true on every bind, and a null item sets info to null.
      enabled = true
      info = bottomSheetItem
      executePendingBindings()
    }
  }

}
