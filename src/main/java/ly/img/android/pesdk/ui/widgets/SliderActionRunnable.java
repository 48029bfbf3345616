/*
 * Stores a type code, a long value and a target object, then hands the value to one of two
 * handlers when run on a thread or handler queue.
 */
package ly.img.android.pesdk.ui.widgets;

import androidx.media3.exoplayer.c_2;

import app.common.util.ResourceKeys;

import playback.PlaybackHolder;

/*
 * Runs one of two actions, chosen by type, with the given value on the given target.
 */
public final class SliderActionRunnable implements Runnable {
  public final int type;
  public final Object target;
  public final long value;

  public SliderActionRunnable(int type, long value, Object target) {
    this.type = type;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    // Type 0 casts the target to TrimSlider and any other type casts it to PlaybackHolder, so a
    // target of the wrong class throws ClassCastException here.
    switch (type) {
      case 0:
        TrimSlider ts = (TrimSlider) target;
        TrimSlider.updateTime(ts, value);
        break;

      default:
        c_2.b_2 callback = ((PlaybackHolder) target).callback;
        String key = ResourceKeys.KEY;
        callback.this$0.t.P(value);
        break;
    }
  }
}
