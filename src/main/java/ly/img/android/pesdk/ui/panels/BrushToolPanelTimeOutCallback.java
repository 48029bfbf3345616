/*
 * Implements the event set's time-out callback by passing the event set and the target, unchanged,
 * to $BrushToolPanel_EventAccessor.e.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * TimeOutCallback for BrushToolPanel.<br>
 **/
final public class BrushToolPanelTimeOutCallback implements EventSetInterface.TimeOutCallback {
  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    $BrushToolPanel_EventAccessor.e(eventSet, target);
  }
}
