// Used by ImgLyActivity and PhotoEditorBuilder.
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * The launch intent of an editor activity with its extras: the settings list the editor starts
 * with, and the name and permission of the broadcast that announces the result.
 */
open class ImgLyIntent protected constructor(val intent: Intent) {

    constructor(activity: Activity, activityClass: Class<out Activity>) : this(Intent(activity, activityClass))

    open fun setSettingsList(settingsList: SettingsList): ImgLyIntent {
        intent.putExtra(SETTINGS_LIST, settingsList)
        return this
    }

    /**
     * The settings list the editor was started with; an intent without one starts the editor with
     * a new settings list.
     */
    fun internal_getSettingsList(): SettingsList =
        intent.getParcelableExtra<SettingsList>(SETTINGS_LIST) ?: SettingsList()

    fun getBroadcastName(): String? = intent.getStringExtra(BROADCAST_NAME)

    fun getBroadcastPermissionName(): String? = intent.getStringExtra(BROADCAST_PERMISSION)

    fun startActivityForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val SETTINGS_LIST = "SETTINGS_LIST"
        const val BROADCAST_NAME = "BROADCAST_NAME"
        const val BROADCAST_PERMISSION = "BROADCAST_PERMISSION"

        @JvmStatic
        fun create(intent: Intent): ImgLyIntent = ImgLyIntent(intent)
    }
}
