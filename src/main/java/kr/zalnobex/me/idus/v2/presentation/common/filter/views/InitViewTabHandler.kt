/*
 * Click handler that scrolls the filter list to the top, selects the first tab and asks the
 * presenter to restore its default selections.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import android.view.View

import app.binding2.ToolbarTabBinding

internal class InitViewTabHandler(
    val binding: ToolbarTabBinding,
    val activity: FilterActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        binding.recyclerView.smoothScrollToPosition(0)
        binding.tabLayout.getTabAt(0)?.select()
        activity.viewModel.selectDefaults()
    }
}
