/*
 * Chooses between two feed destinations from the link's type parameter, which is compared
 * case-sensitively against "event".
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.Scheme

class FeedListHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.FEEDLIST

    override fun handle(context: Context, scheme: SchemeLink) {
        // orEmpty turns a missing type into "", so links without a type land on the COMMUNITY tab.
        val type = scheme.params["type"].orEmpty()

        if (type == "event") { // 이벤트인 경우에만 피드 이벤트 리스트 화면으로 이동
            context.startActivity(Intent(context, FeedEventListActivity::class.java))
        } else { // 아니면 피드 메인으로
            MainActivity.Launcher.start(context, MainFragment.MainTabType.COMMUNITY, null)
        }
    }
}
