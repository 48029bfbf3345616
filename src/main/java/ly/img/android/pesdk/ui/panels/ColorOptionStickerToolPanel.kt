/*
 * Base class for sticker color panels. It offers the sticker UI config's color list as choices.
 * Before each attach, it captures the selected layer if that layer is an image sticker, and it
 * clears the layer again on detach. Subclasses read and write one color of that captured layer, so
 * they only reach a layer between preAttach and onDetached.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.view.View

import java.util.ArrayList

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.panels.item.ColorItem

abstract class ColorOptionStickerToolPanel(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {

  private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
  private val stickerConfig: UiConfigSticker = stateHandler[UiConfigSticker::class]
  var currentStickerLayerSettings: ImageStickerLayerSettings? = null
    private set

  override fun getColorList(): ArrayList<ColorItem> = stickerConfig.stickerColorList

  override fun getHistoryLevel(): Int = -2

  override fun getHistorySettings(): Array<Class<out Settings<*>>>? = arrayOf(LayerListSettings::class.java)

  override fun onDetached() {
    super.onDetached()
    currentStickerLayerSettings = null
  }

  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)

    val layerObj = layerListSettings.selected
    // If another type of layer is selected, or nothing is, the field stays null, which makes the
    // subclass getters return 0 and their setters do nothing.
    currentStickerLayerSettings = layerObj as? ImageStickerLayerSettings
  }
}
