/*
 * Reads and writes the solid color of the image sticker layer captured at attach; with no such
 * layer, reads return 0 and writes are dropped.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ColorOptionStickerTintToolPanel @Keep constructor(stateHandler: StateHandler) : ColorOptionStickerToolPanel(stateHandler) {

  override fun getColor(): Int {
    return currentStickerLayerSettings?.solidColor ?: 0
  }

  override fun setColor(color: Int) {
    val settings = currentStickerLayerSettings ?: return
    settings.solidColor = color
  }

  companion object {
    const val TOOL_ID = "imgly_tool_sticker_tint_color"
  }
}
