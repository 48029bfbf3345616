package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.v2.membership.views.MemberShipJoinActivity

/**
 * The VIP club link (Scheme.MEMBERSHIP: the my-info D+ membership row's configured link, the API scheme's type 151):
 * opens the join screen with the link, which its log service reports; a member goes on from there to the club page.
 */
class MembershipSchemeHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.MEMBERSHIP

    override fun handle(context: Context, scheme: SchemeLink) {
        MemberShipJoinActivity.start(context, scheme.uri.toString())
    }
}
