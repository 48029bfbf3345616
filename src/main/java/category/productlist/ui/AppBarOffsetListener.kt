package category.productlist.ui

import com.google.android.material.appbar.AppBarLayout
import base.BaseActivity
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity

class AppBarOffsetListener(
    val target: BaseActivity,
    val type: Int,
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * Type 0 drives the category list header state; any other value assumes a
     * GiftRecommendActivity and resizes its divider.
     */
    override fun onOffsetChanged(
        layout: AppBarLayout,
        verticalOffset: Int
    ) {
        when (type) {
            0 -> {
                with(target as CategoryProductListActivity) {
                    // With nothing to scroll the offset carries no meaning, and the divider
                    // formula would divide by zero.
                    if (layout.totalScrollRange > 0) {
                        // The loading layout's height is used while it is measured; otherwise the
                        // chip row's height marks where the header counts as collapsed.
                        val baseHeight =
                            if (binding.loadingLayout.height != 0) {
                                binding.loadingLayout.height
                            } else {
                                binding.chipContainer.height
                            }

                        // verticalOffset is zero or negative, so the header is collapsed once it
                        // has scrolled up by at least baseHeight.
                        val newState = baseHeight + verticalOffset <= 0
                        // Only writes on a change, so observers are not notified on every scroll
                        // frame.
                        if (newState != productListViewModel.viewState.isHeaderCollapsed.b) {
                            if (newState) {
                                productListViewModel.viewState.isHeaderCollapsed.h(true)
                            } else {
                                productListViewModel.viewState.isHeaderCollapsed.h(false)
                            }
                        }
                    }
                }
            }
            else -> {
                with(target as GiftRecommendActivity) {
                    if (layout.totalScrollRange > 0) {
                        val min: Int = DimensionUtils.dpToPx(this@with, 1)
                        val max: Int = DimensionUtils.dpToPx(this@with, 8)
                        // 스크롤 정도에 따라 구분선 높이를 min~max 사이로 조절한다.
                        binding.dividerFilter.apply {
                            layoutParams = layoutParams.apply {
                                // Fully expanded (offset 0) gives max, fully collapsed (offset
                                // -totalScrollRange) gives min; halfway gives roughly the
                                // midpoint, with integer division rounding down.
                                height =
                                    (min + (max - min) * (layout.totalScrollRange + verticalOffset)
                                        / layout.totalScrollRange)
                            }
                        }
                    }
                }
            }
        }
    }
}
