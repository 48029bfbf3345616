/*
 * Implements one time-out callback shared by a panel and a button, routed by the branch value
 * fixed at construction. Branch 0 forwards the event set and target to the text design accessor's
 * h, and any other value forwards them to the cancel button accessor's b.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;

/**
 * TimeOutCallback for TextDesignOptionToolPanel, CancelButton.<br>
 **/
final public  class TextDesignOrCancelButtonTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public final int branch;

  public TextDesignOrCancelButtonTimeOutCallback(int i) {
    this.branch = i;
  }

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    switch (branch) {
      case 0: {
        $TextDesignOptionToolPanel_EventAccessor.h(eventSet, target);
      } break;
      default: {
        $CancelButton_EventAccessor.b(eventSet, target);
      } break;
    }
  }
}
