/*
 * Implements the event set's time-out callback by passing the event set and the target, unchanged,
 * to $LegacyTextDesignOptionToolPanel_EventAccessor.l.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * TimeOutCallback for LegacyTextDesignOptionToolPanel.<br>
 **/
final public class LegacyTextDesignOptionToolPanelTimeOutCallback implements EventSetInterface.TimeOutCallback {
  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    $LegacyTextDesignOptionToolPanel_EventAccessor.l(eventSet, target);
  }
}
