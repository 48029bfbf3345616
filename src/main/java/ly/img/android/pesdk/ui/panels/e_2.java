package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * The time-out callback SpriteDurationEventAccessor.lock (new e_2(1)): when the 100 ms delay of a
 * SpriteDurationToolPanel settings change ends, it runs the panel's onSettingsChangedEvents (its
 * @OnEvent triggerDelay = 100 handler), like MenuOrSpriteDurationTimeOutCallback's default branch.
 */
public final class e_2 implements EventSetInterface.TimeOutCallback {

  public final int a;

  public e_2(int branch) {
    this.a = branch;
  }

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target).onSettingsChangedEvents();
  }
}
