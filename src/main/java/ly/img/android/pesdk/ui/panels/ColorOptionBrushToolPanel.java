/*
 * Color picker sub-panel for the brush, opened from BrushToolPanel. It offers the brush color list
 * from UiConfigBrush and reads and writes the chosen color straight on the shared BrushSettings.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

public class ColorOptionBrushToolPanel extends ColorOptionToolPanel {
  public static final String TOOL_ID = "imgly_tool_brush_color";
  private BrushSettings brushSettings;
  private UiConfigBrush brushConfig;

  @Keep
  public ColorOptionBrushToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
    brushConfig = stateHandler.getSettingsModel(UiConfigBrush.class);
  }

  @Override
  public ArrayList<ColorItem> getColorList() {
    // Color choices come from the same brush UI config that BrushToolPanel uses for its default
    // color.
    return brushConfig.getBrushColorList();
  }

  @Override
  public int getHistoryLevel() {
    return -1;
  }

  @Override
  public int getColor() {
    return brushSettings.getBrushColor();
  }

  @Override
  public void setColor(int color) {
    // Writes to the settings model that BrushToolPanel watches to refresh its color option.
    brushSettings.setBrushColor(color);
  }
}
