package themeadapter

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity

/**
 * The gift theme's app bar listener: once the header with the occasion and theme titles has scrolled away (the app
 * bar collapsed as far as it goes), the theme title shows in the bar's title line; while any of the header shows,
 * that line stays blank.
 */
class HeaderListener(private val activity: DrataRexActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
        activity.binding.titleView.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
    }
}
