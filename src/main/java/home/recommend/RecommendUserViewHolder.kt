package home.recommend

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.home.userrecommend.UserRecommendAdapter
import app.ui.magazine.dpToPx
import app.header.UnitHeader
import app.ui.spacing.SpacingItemDecoration
import app.binding2.ComposeHeaderBindingBase
import kr.zalnobex.me.idus.R

class RecommendUserViewHolder(view: View) :
    BaseViewHolder(view) {
    val itemAdapter = UserRecommendAdapter(R.layout.layout_home_recommend_user_recommend_item)

    override fun bind(position: Int, data: Any?) {
        val item = data as RecommendUserSection
        // With no binding there is nothing to draw into, so the bind is dropped.
        val binding = binding as ComposeHeaderBindingBase? ?: return

        // Rebinding is skipped when the same section object is bound again, so the header, adapter
        // and tracker are set up once per distinct section.
        binding.recyclerView.run {
            if (binding.item != item) {
                // Detach the tracker of the previously bound section before rebinding
                binding.item?.let { previous ->
                    previous.presenter.stopTracking(false)
                }
                binding.item = item

                val content = item.content
                // A null header clears the previous section's content from the compose view.
                if (content != null) {
                    binding.composeView.run {
                        // The composition is disposed when the view tree's lifecycle is destroyed
                        // rather than when the view detaches, so scrolling it off screen keeps the
                        // header state.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            UnitHeader(viewModel = content)
                        }
                    }
                } else {
                    binding.composeView.setContent {}
                }

                if (adapter == null) {
                    adapter = itemAdapter
                }

                // Decorations add up, so one is only added when none exists yet; otherwise spacing
                // would grow on every rebind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(context.dpToPx(8f), context.dpToPx(16f), context.dpToPx(12f))
                    )
                }

                // Attach happens after the adapter is set, so the tracker sees the populated list.
                item.presenter.attach(this, null)
            }
            binding.executePendingBindings()
        }
    }
}
