package composeitem

import android.view.View
import app.home.realtime.BaseViewHolder
import favoritesection.OrangeStyleSection
import favoritesection.FavoriteProductListAdapter
import app.binding2.FavoriteSectionBinding
import app.header.UnitHeader
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * The favourite products row of the home recommend list (HomeRecommendAdapter FAVORITE, layout_home_recommend_favorite_product). Its item is OrangeStyleSection, the row
 * MappingHelper.toHomeRecommendViewType maps to FAVORITE. Its binding (FavoriteSectionBinding) gets the unit header
 * composed and the favourite products listed (FavoriteProductListAdapter), as the list's other section rows do.
 */
class ComposeMediaViewHolder(view: View) : BaseViewHolder(view) {

    val adapter = FavoriteProductListAdapter()

    /**
     * Binds the section; the cast fails fast on a wrong item type, as the list's other rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as OrangeStyleSection?
        val binding = binding as FavoriteSectionBinding? ?: return
        val recyclerView = binding.recyclerView
        // Set up only when another section is bound, so rebinding the same one keeps the scroll and the composition.
        if (item != null && binding.section !== item) {
            binding.setSection(item)
            item.header?.let {
                binding.composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { UnitHeader(it) }
                }
            } ?: binding.composeView.setContent {}
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            recyclerView.scrollToPosition(0)
            adapter.follow(item.observableItems)
            item.impressionData.listImpressionLogger.attach(recyclerView, null)
            // Posted so the impressions are logged once the new cards are laid out.
            recyclerView.post {
                item.impressionData.run { listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled) }
            }
        }
        binding.executePendingBindings()
    }
}
