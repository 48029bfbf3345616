package tumblbug

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.FragmentComposeBinding
import app.header.UnitHeader
import app.home.compose.ComposeModel
import app.home.realtime.BaseViewHolder
import app.home.tumblbug.TumblbugAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tumblbug.item.TumblbugListViewType

/**
 * The home's tumblbug section (HomeRecommendAdapter TUMBLBUG): the section's unit header drawn in the compose view above
 * the project list (TumblbugAdapter rows), in the pattern of the other home section holders (MireTecViewHolder).
 */
class TumblbugViewHolder(view: View) : BaseViewHolder(view) {

    private val itemAdapter = TumblbugAdapter()

    override fun bind(position: Int, item: Any?) {
        val section = item as ComposeModel
        // Without a data binding there is nothing to bind.
        val binding = this.binding as FragmentComposeBinding? ?: return
        // Binding the same section again is skipped, so the list keeps its scroll position and its impression listener.
        if (binding.composeModel == section) return

        // The logger of the previous section stops following this recycled list.
        binding.composeModel?.listImpressionData?.listImpressionLogger?.stopTracking(false)

        binding.setComposeModel(section)

        section.data?.let { header ->
            binding.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    UnitHeader(header)
                }
            }
        } ?: binding.composeView.setContent {}

        val recyclerView = binding.listView
        if (recyclerView.adapter == null) {
            recyclerView.adapter = itemAdapter
        }
        // A reused holder would otherwise keep the scroll offset of the earlier section.
        recyclerView.scrollToPosition(0)

        itemAdapter.clearItems()
        // The section's rows are the tumblbug project items (HomeResponseHandler2 builds them as TumblbugProductItem).
        @Suppress("UNCHECKED_CAST")
        itemAdapter.addItems(section.items as List<ViewTypedItem<TumblbugListViewType>>)

        // Attached after the adapter is filled, so impressions refer to the current items.
        section.listImpressionData.listImpressionLogger.attach(recyclerView, null)
        binding.executePendingBindings()
    }
}
