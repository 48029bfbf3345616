/*
 * Implements the event set's time-out callback by passing the event set and the target, unchanged,
 * to $TextOptionToolPanel_EventAccessor.b.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * TimeOutCallback for TextOptionToolPanel.<br>
 **/
final public class TextOptionToolPanelTimeOutCallback implements EventSetInterface.TimeOutCallback {
  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    $TextOptionToolPanel_EventAccessor.b(eventSet, target);
  }
}
