/*
 * Reads Android string resources from a context and maps a fixed set of codes to resource ids for
 * screen text.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class TeamMembershipStringProvider(private val context: Context) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getStringByCode(code: Code): String {
        // The when covers every Code with no else, so a new enum value fails to compile until it
        // gets a resource here.
        val resId = when (code) {
            Code.BUTTON_OK -> R.string.id_000_ok1
            Code.BUTTON_CLOSE -> R.string.id_003_close1
            Code.TEAM_VIP_TITLE -> R.string.team_vip
            Code.TEAM_VIP_EXCLUDED -> R.string.exclude_from_team_vip
            Code.TEAM_VIP_LEAVE -> R.string.leave_from_team_vip
        }

        return getString(resId)
    }

    enum class Code {

        BUTTON_OK,
        BUTTON_CLOSE,
        TEAM_VIP_TITLE,
        TEAM_VIP_EXCLUDED,
        TEAM_VIP_LEAVE
    }
}
