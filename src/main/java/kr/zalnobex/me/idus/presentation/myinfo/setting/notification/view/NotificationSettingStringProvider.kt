/*
 * Maps each Code to a localized alert string through the given Context. toAlertText and
 * resolveText return the same string for the same code: the first switches on strings, the second
 * picks a resource id and then resolves it. getString fulfils TitleProvider by delegating to the
 * Context.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

class NotificationSettingStringProvider(
    private val context: Context
) : TitleProvider {

    fun toAlertText(code: Code): String = when (code) {
        Code.TURN_OFF_MESSAGE -> getString(R.string.idCl_notiBtnAlertMsg)
        Code.TURN_OFF_IDUS_EVENT -> getString(R.string.idCl_notiBtnAlertEvent)
    }

    override fun getString(resId: Int): String = context.getString(resId)

    enum class Code {
        TURN_OFF_MESSAGE, TURN_OFF_IDUS_EVENT
    }

    fun resolveText(code: Code): String {
        val id = when (code) {
            Code.TURN_OFF_MESSAGE -> R.string.idCl_notiBtnAlertMsg
            Code.TURN_OFF_IDUS_EVENT -> R.string.idCl_notiBtnAlertEvent
        }

        return getString(id)
    }
}
