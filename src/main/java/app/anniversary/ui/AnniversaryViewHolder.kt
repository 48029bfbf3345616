package app.anniversary.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import anniversary.AnniversarySection
import app.home.action.HomeAction
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity

/**
 * The anniversary row of the home recommend list (ANNIVERSARY, layout_home_recommend_anniversary_group, a plain frame): draws
 * the row's AnniversarySection with renderWatchingSection in a compose view added to the frame. The title opens the
 * anniversary list, the register button opens it with its register flow, and "stop watching today" sends the home list's
 * VideoEndAction, which HomeFeedViewModel handles by hiding the anniversaries for today.
 */
class AnniversaryViewHolder(view: View) : BaseViewHolder(view) {

    private val composeView = ComposeView(view.context).also {
        // Disposed with the window, as the other compose rows of the list do.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        (view as ViewGroup).addView(it)
    }

    override fun bind(position: Int, item: Any?) {
        val section = item as AnniversarySection
        val context = itemView.context
        val banner = AnniversaryBanner(
            title = section.title,
            items = section.items,
            onClickTitle = { AnniversaryListActivity.start(context, false) },
            onClickStopWatchingToday = {
                section.eventListener.onEntityUpdated(HomeAction.VideoAction.VideoEndAction(section.state.templateId))
            },
            onClickRegister = { AnniversaryListActivity.start(context, true) },
        )
        composeView.setContent { renderWatchingSection(banner) }
    }
}
