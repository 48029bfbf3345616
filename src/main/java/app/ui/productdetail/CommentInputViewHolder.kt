/*
 * Binds a comment input item and mirrors the input's focus into its isFocused.
 */
package app.ui.productdetail

import android.view.View
import app.binding2.FormBinding
import app.home.realtime.BaseViewHolder

class CommentInputViewHolder(view: View) : BaseViewHolder(view) {

  override fun bind(position: Int, item: Any?) {
    (item as ProductDetailCommentInputItemViewModel).let { itemViewModel ->
      (binding as FormBinding?)?.run {
        // An equal item skips this, so rebinding doesn't reattach the listener; a null item fails
        // the non-null cast above.
        if (state != itemViewModel) {
          setState(itemViewModel)
          input.setOnFocusChangeListener { _, hasFocus -> itemViewModel.isFocused.set(hasFocus) }
        }
        executePendingBindings()
      }
    }
  }

}
