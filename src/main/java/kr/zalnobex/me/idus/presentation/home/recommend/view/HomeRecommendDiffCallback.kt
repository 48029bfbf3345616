package kr.zalnobex.me.idus.presentation.home.recommend.view

import androidx.recyclerview.widget.DiffUtil
import homeitem.HomeListItem

/**
 * Diffs the slots of the home recommend list (HomeRecommendViewModel.items). Each template section
 * keeps one slot at its position, and a loaded section replaces the slot's item with a new one, so
 * a slot is the same row when both items show the same section position, and its content is
 * unchanged only while it holds the same item.
 */
class HomeRecommendDiffCallback : DiffUtil.ItemCallback<HomeListItem>() {

    override fun areItemsTheSame(oldItem: HomeListItem, newItem: HomeListItem): Boolean =
        oldItem.section?.position == newItem.section?.position

    override fun areContentsTheSame(oldItem: HomeListItem, newItem: HomeListItem): Boolean =
        oldItem == newItem
}
