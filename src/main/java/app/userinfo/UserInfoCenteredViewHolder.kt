/*
 * Binds a centered user-info row's view model to the holder's data binding.
 */
package app.userinfo

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.BaseModelBinding

class UserInfoCenteredViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        // Throws ClassCastException for any other item type; a null binding skips the update.
        val viewModel = item as UserInfoCenteredItemViewModel
        (binding as BaseModelBinding?)?.setViewModel(viewModel)
    }
}
