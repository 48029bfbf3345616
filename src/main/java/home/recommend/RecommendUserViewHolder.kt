package home.recommend

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.home.userrecommend.UserRecommendAdapter
import app.ui.magazine.toPixels
import app.ui.spacing.SpacingItemDecoration
import databinding.LayoutHomeTemplateUserRecommendUserBinding
import kr.zalnobex.me.idus.R

class RecommendUserViewHolder(view: View) :
    BaseViewHolder<RecommendUserSection, LayoutHomeTemplateUserRecommendUserBinding>(view) {
    val itemAdapter = UserRecommendAdapter(R.layout.layout_home_recommend_user_recommend_item)

    override fun bind(position: Int, item: RecommendUserSection) {
        // With no binding there is nothing to draw into, so the bind is dropped.
        val binding = binding ?: return

        // Rebinding is skipped when the same section object is bound again, so the header, adapter
        // and tracker are set up once per distinct section.
        binding.recyclerView.run {
            if (binding.item != item) {
                // Detach the tracker of the previously bound section before rebinding
                binding.item?.let { previous ->
                    previous.presenter.listener = null
                    previous.presenter.stopListening()
                }
                binding.item = item

                val content = item.content
                // A null header leaves the compose view holding the previous section's content.
                if (content != null) {
                    binding.composeView.run {
                        // The composition is disposed when the view tree's lifecycle is destroyed
                        // rather than when the view detaches, so scrolling it off screen keeps the
                        // header state.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            RecommendUserCarouselHeader(headerVM = content)
                        }
                    }
                }

                if (adapter == null) {
                    adapter = itemAdapter
                }

                // Decorations add up, so one is only added when none exists yet; otherwise spacing
                // would grow on every rebind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(context.toPixels(8f), context.toPixels(16f), context.toPixels(12f))
                    )
                }

                // Attach happens after the adapter is set, so the tracker sees the populated list.
                item.presenter.attach(this, null)
            }
            binding.executePendingBindings()
        }
    }
}
