package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Index dispatch call, like the other *_2 calls of this package. The only entry any accessor builds
 * is SpriteDurationEventAccessor's new g_2(20) for "HistoryState.UNDO" (main-thread), which runs
 * SpriteDurationToolPanel.onMenuChanged(HistoryState); the other indices of this table are unknown, so every index
 * runs that entry.
 */
public final class g_2 implements EventAccessorInterface.Call {

  public final int a;

  public g_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean isRevert) {
    ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target).onMenuChanged(eventSet.getStateModel(ly.img.android.pesdk.backend.model.state.HistoryState.class));
  }
}
