/*
 * Creates view holders for the developer mode list, whose items SortedListAdapter keeps sorted.
 * Each view type inflates its own layout and wraps it in the user info or scheme holder.
 */
package app.developer

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.developer.scheme.DevSchemeItemViewHolder
import app.developer.user.DevUserInfoViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.developer.view.DevModeViewType

class DevModeAdapter : SortedListAdapter<DevModeViewType, ViewTypedItem<DevModeViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is read as an enum ordinal, so an out-of-range value throws. Because when is
        // used as an expression, any new enum value needs a branch here.
        return when (DevModeViewType.values()[viewType]) {
            DevModeViewType.USER_INFO -> {
                DevUserInfoViewHolder(parent.inflateView(R.layout.layout_dev_mode_user_info_item))
            }
            DevModeViewType.SCHEME -> {
                DevSchemeItemViewHolder(
                    parent.inflateView(R.layout.layout_dev_mode_scheme_item)
                )
            }
        }
    }
}
