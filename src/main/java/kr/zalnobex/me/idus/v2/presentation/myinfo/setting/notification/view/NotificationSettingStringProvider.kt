/*
 * Resolves string resources through the given Context. resolveText maps each Code to one message
 * resource and reads it through getString. The when has no else branch, so every new Code constant
 * needs its own mapping before the code compiles.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

internal class NotificationSettingStringProvider(
    private val context: Context
) : StringResourceProvider {
    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun resolveText(code: Code): String {
        val id = when (code) {
            Code.TURN_OFF_MESSAGE -> R.string.idCl_notiBtnAlertMsg
            Code.TURN_OFF_IDUS_EVENT -> R.string.idCl_notiBtnAlertEvent
        }

        return getString(id)
    }

    enum class Code {
        TURN_OFF_MESSAGE,
        TURN_OFF_IDUS_EVENT
    }
}
