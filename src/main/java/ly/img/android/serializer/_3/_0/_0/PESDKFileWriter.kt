/*
 * Builds a file writer for a settings list by passing that list straight to IMGLYFileWriter.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.serializer._3.IMGLYFileWriter

class PESDKFileWriter(settingsList: SettingsList) : IMGLYFileWriter(settingsList)
