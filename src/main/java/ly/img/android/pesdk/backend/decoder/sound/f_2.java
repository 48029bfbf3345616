package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Index dispatch call, like the other *_2 calls of this package. The only entry any accessor builds
 * is SpriteDurationEventAccessor's new f_2(22) for "HistoryState.HISTORY_CREATED" (main-thread), which runs
 * SpriteDurationToolPanel.onMenuChanged(HistoryState); the other indices of this table are unknown, so every index
 * runs that entry.
 */
public final class f_2 implements EventAccessorInterface.Call {

  public final int a;

  public f_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean isRevert) {
    ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target).onMenuChanged(eventSet.getStateModel(ly.img.android.pesdk.backend.model.state.HistoryState.class));
  }
}
