/*
 * Implements one time-out callback shared by two panels, routed by the branch value fixed at
 * construction. Branch 0 passes the event set and target to the legacy text design accessor's a,
 * and any other value passes them to the text design accessor's f.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * TimeOutCallback for LegacyTextDesignOptionToolPanel, TextDesignOptionToolPanel.<br>
 **/
final public  class LegacyOrTextDesignOptionTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public final int branch;

  public LegacyOrTextDesignOptionTimeOutCallback(int i) {
    this.branch = i;
  }

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    switch (branch) {
      case 0: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.a(eventSet, target);
      } break;
      default: {
        $TextDesignOptionToolPanel_EventAccessor.f(eventSet, target);
      } break;
    }
  }
}
