/*
 * Reads and writes the colorize color of the image sticker layer captured at attach; with no such
 * layer, reads return 0 and writes are dropped.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ColorOptionStickerInkToolPanel @Keep constructor(stateHandler: StateHandler) : ColorOptionStickerToolPanel(stateHandler) {

  override fun getColor(): Int {
    return currentStickerLayerSettings?.colorizeColor ?: 0
  }

  override fun setColor(color: Int) {
    val settings = currentStickerLayerSettings ?: return
    settings.colorizeColor = color
  }

  companion object {
    const val TOOL_ID = "imgly_tool_sticker_ink_color"
  }
}
