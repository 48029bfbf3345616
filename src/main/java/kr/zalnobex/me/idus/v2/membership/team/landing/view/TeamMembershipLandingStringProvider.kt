/*
 * Looks up Android string resources through the held Context. An overload maps each Code value to
 * one fixed resource id and then delegates to the id-based lookup.
 */
package kr.zalnobex.me.idus.v2.membership.team.landing.view

import kr.zalnobex.me.idus.R
import android.content.Context
import resource.StringResourceProvider

class TeamMembershipLandingStringProvider(
    private val context: Context
) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /** The string of [code], as the team membership screen's provider maps the same codes. */
    fun getString(code: Code): String = getString(
        when (code) {
            Code.BUTTON_OK -> R.string.id_000_ok1
            Code.BUTTON_CLOSE -> R.string.id_003_close1
            Code.TEAM_VIP_TITLE -> R.string.team_vip
        }
    )

    /**
     * The when over Code is an expression, so adding a value here will not compile until it is
     * given a resource.
     */
    enum class Code {
        BUTTON_OK,
        BUTTON_CLOSE,
        TEAM_VIP_TITLE
    }
}
