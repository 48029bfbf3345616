/*
 * Sets the text foreground color. Each pick is stored in the text UI state. If a text layer was
 * captured at attach, the pick is also written into that layer's sticker config, which is then
 * refreshed. With no layer, reads return 0.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep

import java.util.ArrayList

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.item.ColorItem

open class ColorOptionTextForegroundToolPanel @Keep constructor(stateHandler: StateHandler) : ColorOptionTextToolPanel(stateHandler) {

  override fun getColor(): Int {
    return currentTextLayerSettings?.stickerConfig?.color ?: 0
  }

  override fun setColor(color: Int) {
    uiStateText.textColor = color

    val settings = currentTextLayerSettings
    if (settings != null) {
      settings.stickerConfig.color = color
      settings.refreshConfig()
    }
  }

  override fun getColorList(): ArrayList<ColorItem> = textConfig.textColorList

  companion object {
    const val TOOL_ID = "imgly_tool_text_foreground_color"
  }
}
