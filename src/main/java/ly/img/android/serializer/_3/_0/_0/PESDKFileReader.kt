/*
 * Ties the shared IMGLYFileReader to this package and passes the settings holder through
 * unchanged.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

class PESDKFileReader(settingsList: SettingsHolderInterface) : ly.img.android.serializer._3.IMGLYFileReader(settingsList)
