package category.productlist.ui

import com.google.android.material.appbar.AppBarLayout
import base.BaseActivity
import app.ui.magazine.DimensionUtils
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
            // 0 moved: CategoryProductListActivity.onAppBarOffsetChanged (its one builder).
            else -> {
                with(target as GiftRecommendActivity) {
                    if (layout.totalScrollRange > 0) {
                        val min: Int = DimensionUtils.dpToPx(this@with, 1)
                        val max: Int = DimensionUtils.dpToPx(this@with, 8)
                        // 스크롤 정도에 따라 구분선 높이를 min~max 사이로 조절한다.
                        // A new layoutParams asks for a layout, whose offset update calls here again: set only on a change.
                        if (binding.dividerFilter.layoutParams.height == min + (max - min) * (layout.totalScrollRange + verticalOffset) / layout.totalScrollRange) return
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
