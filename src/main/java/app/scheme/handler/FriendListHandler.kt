/*
 * Always opens AnniversaryFriendsActivity. When the source parameter equals "anniversary", it
 * first launches the anniversary list screen before that.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class FriendListHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.FRIEND_LIST

    override fun handle(context: Context, scheme: SchemeLink) {

        val source = scheme.params["source"]

        // Any other or missing source skips the list screen.
        if (source == "anniversary") {
            AnniversaryListActivity.ActivityLauncher.start(context, false)
        }

        context.startActivity(Intent(context, AnniversaryFriendsActivity::class.java))

    }
}
