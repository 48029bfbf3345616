package app.list

import android.view.View
import app.binding2.ShortcutListBinding
import app.home.realtime.BaseViewHolder
import app.recommend4.RecommendItemType

/**
 * The home's shortcut section (HomeRecommendAdapter SHORT_CUT): the section's shortcuts in a horizontal list of
 * layout_home_recommend_shortcut_item rows (RecommendItemType 5, which binds each ShortCutItem), with the generated
 * ShortcutListBinding's page indicator following that list (the binding shows it for more than ten shortcuts).
 */
class ItemListViewHolder(view: View) : BaseViewHolder(view) {

    private val itemAdapter = RecommendItemType(5)

    override fun bind(position: Int, item: Any?) {
        val section = item as ItemListItem
        // Without a data binding there is nothing to bind.
        val binding = this.binding as ShortcutListBinding? ?: return
        // Binding the same section again is skipped, so the list keeps its scroll position.
        if (binding.sectionData == section) return

        binding.setSectionData(section)

        val recyclerView = binding.recyclerView
        if (recyclerView.adapter == null) {
            recyclerView.adapter = itemAdapter
            binding.indicator.setRecyclerView(recyclerView)
        }
        itemAdapter.clearItems()
        itemAdapter.addItems(section.items)
        binding.executePendingBindings()
    }
}
