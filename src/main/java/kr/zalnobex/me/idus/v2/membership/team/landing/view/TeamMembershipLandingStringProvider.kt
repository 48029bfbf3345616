package kr.zalnobex.me.idus.v2.membership.team.landing.view

import android.content.Context
import resource.StringResourceProvider

/**
 * Resolves string ids through the given Context; a resource id that does not exist throws.
 */
class TeamMembershipLandingStringProvider(
    private val context: Context
) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        BUTTON_OK,
        BUTTON_CLOSE,
        TEAM_VIP_TITLE
    }
}
