/*
 * Implements the event set's time-out callback by passing the event set and the target, unchanged,
 * to $FrameOptionToolPanel_EventAccessor.h.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * TimeOutCallback for FrameOptionToolPanel.<br>
 **/
final public class FrameOptionToolPanelTimeOutCallback implements EventSetInterface.TimeOutCallback {
  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    $FrameOptionToolPanel_EventAccessor.h(eventSet, target);
  }
}
