package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Index dispatch call, like the other *_2 calls of this package. The only entry any accessor builds
 * is SpriteDurationEventAccessor's new c_2(23) for "VideoCompositionSettings.VIDEO_START_TIME" (synchrony), which runs
 * SpriteDurationToolPanel.onSettingsChangedEvents (delayed by 100 ms, reverts ignored); the other indices of this table are unknown, so every index
 * runs that entry.
 */
public final class c_2 implements EventAccessorInterface.Call {

  public final int a;

  public c_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean isRevert) {
    // SpriteDurationToolPanel.onSettingsChangedEvents is @OnEvent(..., ignoreReverts = true,
    // triggerDelay = 100): a revert is ignored, any other change schedules the delayed save through
    // SpriteDurationEventAccessor.lock.
    if (!isRevert) {
      eventSet.setTimeOut(100, target, app.events2.SpriteDurationEventAccessor.lock);
    }
  }
}
