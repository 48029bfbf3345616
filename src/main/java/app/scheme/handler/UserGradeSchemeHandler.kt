package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity

/** The user grade link (Scheme.USER_GRADE, `/usergrade`): opens the membership grade screen. */
class UserGradeSchemeHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.USER_GRADE

    override fun handle(context: Context, scheme: SchemeLink) {
        context.startActivity(Intent(context, MembershipGradeActivity::class.java))
    }
}
