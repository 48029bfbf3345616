/*
 * Sets the child's bottom padding from the cached app bar's scroll range and top offset each time
 * CoordinatorLayout reports a dependency change, and reports a change only when the padding
 * actually differs.
 */
package kr.zalnobex.me.idus.presentation.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout 의 스크롤 범위와 위치에 맞춰 하단 패딩을 조정한다.
 */
class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {
    var appBarLayout: AppBarLayout? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (appBarLayout == null) {
            appBarLayout = dependency as? AppBarLayout
        }

        super.onDependentViewChanged(parent, child, dependency)

        // With a scroll range of 200, an expanded bar (top 0) gives 200 and a fully collapsed bar
        // (top -200) gives 0; with no AppBarLayout found the padding is 0.
        val paddingBottom = (appBarLayout?.totalScrollRange ?: 0) + (appBarLayout?.top ?: 0)

        if (paddingBottom != child.paddingBottom) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, paddingBottom)
            child.requestLayout()

            return true
        }

        return false
    }
}
