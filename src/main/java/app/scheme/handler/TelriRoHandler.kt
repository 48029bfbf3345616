/*
 * Handles Scheme.IDUSTALKDETAIL by opening TelriRoActivity for the room id in the value parameter;
 * a missing or empty value opens nothing.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.scheme.Scheme

class TelriRoHandler : SchemeHandler {


    override val scheme: Scheme
        get() = Scheme.IDUSTALKDETAIL

    override fun handle(context: Context, scheme: SchemeLink) {
        val chatRoomId = scheme.params["value"]
        if (!chatRoomId.isNullOrEmpty()) {
            TelriRoActivity.Launcher.of(context, chatRoomId)
        }
    }
}
