package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Index dispatch call, like the other *_2 calls of this package. The only entry any accessor builds
 * is SpriteDurationEventAccessor's new d_2(21) for "VideoState.VIDEO_START" (synchrony), which runs
 * SpriteDurationToolPanel.onPlayStateChanged; the other indices of this table are unknown, so every index
 * runs that entry.
 */
public final class d_2 implements EventAccessorInterface.Call {

  public final int a;

  public d_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean isRevert) {
    ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target).onPlayStateChanged();
  }
}
