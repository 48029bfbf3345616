/*
 * Implements one time-out callback shared by two panels, routed by the branch value fixed at
 * construction. Branch 0 forwards to the menu panel's accessor b. Any other value casts the target
 * to SpriteDurationToolPanel and calls onSettingsChangedEvents, so a target of another type throws
 * ClassCastException.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * TimeOutCallback for MenuToolPanel, SpriteDurationToolPanel.<br>
 **/
final public  class MenuOrSpriteDurationTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public final int branch;

  public MenuOrSpriteDurationTimeOutCallback(int i) {
    this.branch = i;
  }

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    switch (branch) {
      case 0: {
        $MenuToolPanel_EventAccessor.b(eventSet, target);
      } break;
      default: {
        ((SpriteDurationToolPanel) target).onSettingsChangedEvents();
      } break;
    }
  }
}
