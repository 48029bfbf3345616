package adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

/**
 * One-layout list adapter whose rows are built by [RecommendGroupViewHolder] of the same [kind].
 * The only kind built is 10, DiscoveryFragment's tab row: [app.discovery.tab.DiscoveryTab] items
 * (DiscoveryEventObserver clears and adds them on DiscoveryState.Loaded) on the discovery tab item
 * layout, which RecommendGroupViewHolder kind 10 binds through SingleValueBinding.
 */
class BasePermissionBinding(val kind: Int) : SimpleListAdapter<Any>(R.layout.layout_discovery_tab_item) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        RecommendGroupViewHolder(kind, itemView)
}
