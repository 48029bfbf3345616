/*
 * Base class for text color panels. It exposes the text UI config and the text UI state to
 * subclasses, which pick their own color list from textConfig. In preAttach it captures the
 * selected layer if it is a text layer, and it drops that layer again in onDetached.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.view.View

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiStateText

abstract class ColorOptionTextToolPanel(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {

  val textConfig: UiConfigText = stateHandler[UiConfigText::class]
  val uiStateText: UiStateText = stateHandler[UiStateText::class]
  private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
  var currentTextLayerSettings: TextLayerSettings? = null
    private set

  override fun getHistoryLevel(): Int = -2

  override fun getHistorySettings(): Array<Class<out Settings<*>>>? = arrayOf(LayerListSettings::class.java)

  override fun onDetached() {
    super.onDetached()
    currentTextLayerSettings = null
  }

  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)

    val layerObj = layerListSettings.selected
    // Any other selection, or none, leaves the field null, so subclasses update only the UI state
    // and report 0 as the color.
    currentTextLayerSettings = layerObj as? TextLayerSettings
  }
}
