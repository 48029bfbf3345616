/*
 * Binds a CartItem2 into its card binding.
 */
package app.ui.cart

import android.view.View
import app.binding2.BaseCardBinding2
import app.home.realtime.BaseViewHolder

class CartItemViewHolder(view: View) : BaseViewHolder(view) {
  /**
   * A null item reaches setItem as null, with no binding nothing happens, and
   * executePendingBindings applies the change immediately.
   */
  override fun bind(position: Int, item: Any?) {
    (item as CartItem2?).let { itemViewModel ->
      (binding as BaseCardBinding2?)?.run {
        setItem(itemViewModel)
        executePendingBindings()
      }
    }
  }
}
