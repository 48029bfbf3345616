/*
 * Holds the state of a color pipette: the picked position, the picked color, a smoothed color that
 * moves toward it, and a double-buffered preview bitmap of the pixels under the pipette. setColor
 * blends each new color into smoothColor and restarts a timer, and onTimeOut snaps smoothColor to
 * the exact color once calls stop. setPreview(int[]...) fills a spare bitmap, records its center
 * pixel and swaps it in as the preview. Readers bracket preview use with lockPreview and
 * unlockPreview.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.layer.ColorPipetteUILayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.utils.TimeOut;

public class ColorPipetteState extends AbsUILayerState implements TimeOut.Callback<Enum<?>> {
  public static final Parcelable.Creator<ColorPipetteState> CREATOR = new Parcelable.Creator<ColorPipetteState>() {
    public ColorPipetteState createFromParcel(Parcel in) {
      return new ColorPipetteState(in);
    }

    public ColorPipetteState[] newArray(int size) {
      return new ColorPipetteState[size];
    }
  };
  /**
   * Each setColor call moves smoothColor 1/10 of the way to the new color, and the snap timeout is
   * (1000 * 10) / 60 = 166 ms in integer math.
   */
  private static int SMOOTH_COLOR_COUNT = 10;
  /**
   * Starts true so the first getAndRemoveColorDirtyFlag call reports dirty; the compare-and-set
   * lets only one caller consume each setColorDirtyFlag.
   */
  private final AtomicBoolean isPipetteColorDirty = new AtomicBoolean(true);
  /**
   * -1 means no position yet; setPosition clamps to 0 or more, and hasInitialPosition needs both
   * coordinates above 0, so 0 also counts as unset.
   */
  private float positionX = -1;
  private float positionY = -1;
  private int color = 0;
  private int smoothColor = 0;
  private int previewColor = 0;
  /**
   * setPreview(int[]...) takes bufferLock before previewLock; previewLock alone guards the preview
   * swap against lockPreview holders.
   */
  private final Lock bufferLock = new ReentrantLock();
  private final Lock previewLock = new ReentrantLock();
  private Bitmap preview = null;
  private Bitmap bufferBitmap = null;
  private final TimeOut<Enum<?>> smoothTimer = new TimeOut<Enum<?>>(null).addCallback(this);

  public ColorPipetteState() {
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @Override
  public boolean isSingleton() {
    return true;
  }

  @Override
  public LayerI createLayer() {
    return new ColorPipetteUILayer(getSettingsHandler());
  }

  @Override
  public String getLayerToolId() {
    return null;
  }

  @Override
  public Integer layerCanvasMode() {
    return 2;
  }

  public boolean getAndRemoveColorDirtyFlag() {
    return isPipetteColorDirty.compareAndSet(true, false);
  }

  public float getPositionX() {
    return positionX;
  }

  public float getPositionY() {
    return positionY;
  }

  public int getColor() {
    return color;
  }

  public boolean hasInitialPosition() {
    return positionX > 0 && positionY > 0;
  }

  public void setColorDirtyFlag() {
    isPipetteColorDirty.set(true);
  }

  public void setPosition(float x, float y) {
    positionX = Math.max(x, 0);
    positionY = Math.max(y, 0);
    dispatchEvent(Event.POSITION);
  }

  /**
   * Example for red: smoothColor red 0, new red 255 gives 0 * 0.9 + 255 * 0.1 = 25.5, rounded to
   * 26.
   */
  public void setColor(int color) {
    // The picked color is always fully opaque, whatever alpha the caller passed.
    color |= 0xFF000000;
    float alpha = Color.alpha(smoothColor);
    float alpha2 = Color.alpha(color);
    float red = Color.red(smoothColor);
    float red2 = Color.red(color);
    float blue = Color.blue(smoothColor);
    float blue2 = Color.blue(color);
    float green = Color.green(smoothColor);
    float green2 = Color.green(color);

    float mod = 1f / SMOOTH_COLOR_COUNT;

    // Only alpha gets 0.001 added before rounding.
    smoothColor = Color.argb(Math.round(alpha * (1 - mod) + alpha2 * (mod) + 0.001f),
      Math.round(red * (1 - mod) + red2 * (mod)),
      Math.round(green * (1 - mod) + green2 * (mod)),
      Math.round(blue * (1 - mod) + blue2 * (mod)));

    if (this.color != color) {
      this.color = color;
      dispatchEvent(Event.COLOR);
    }
    if (color != smoothColor) {
      dispatchEvent(Event.SMOOTH_COLOR);
    }
    // Each call restarts the timer, so onTimeOut fires only after calls pause for 166 ms.
    smoothTimer.setTimeOut((1000 * SMOOTH_COLOR_COUNT) / 60);
  }

  public void updateSmoothColor() {
    smoothColor = color;
    dispatchEvent(Event.SMOOTH_COLOR);
  }

  /**
   * Double buffering: pixels go into the spare bitmap, which is reused only if its size matches
   * and is otherwise replaced with a new one.
   */
  public void setPreview(final int[] colors, final int width, final int height) {
    bufferLock.lock();
    Bitmap buffer = bufferBitmap;
    if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
      buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
    // Center pixel: a 3x3 array of 9 gives index 4; for an even length such as 4, index 1 is used.
    previewColor = colors[(colors.length - 1) / 2];
    buffer.setPixels(colors, 0, width, 0, 0, width, height);
    previewLock.lock();
    // The outgoing preview becomes the spare for the next call.
    bufferBitmap = preview;
    preview = buffer;
    previewLock.unlock();
    bufferLock.unlock();
  }

  /**
   * Returns with previewLock held, even when preview is null; the caller must call unlockPreview
   * or later swaps block.
   */
  public Bitmap lockPreview() {
    previewLock.lock();
    return preview;
  }

  public void setPreview(final Bitmap preview) {
    previewLock.lock();
    // The replaced bitmap becomes the spare, reused by setPreview(int[]...) only if its size
    // matches.
    bufferBitmap = this.preview;
    this.preview = preview;
    previewLock.unlock();
  }

  public int getSmoothColor() {
    return smoothColor;
  }

  public void takeColorFromPreview() {
    setColor(previewColor);
  }

  public void unlockPreview() {
    previewLock.unlock();
  }

  /**
   * Once setColor calls pause, smoothColor jumps to the exact color, but only while in edit mode.
   */
  public void onTimeOut(Enum e) {
    if (isInEditMode()) {
      smoothColor = color;
      dispatchEvent(Event.COLOR);
    }
  }

  public ColorPipetteState(Parcel in) {
    super(in);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @ImglyEvents
  public static final class Event {
    private static final String CLASS = "ColorPipetteState.";
    public static final String POSITION = CLASS + "POSITION";
    public static final String COLOR = CLASS + "COLOR";
    public static final String SMOOTH_COLOR = CLASS + "SMOOTH_COLOR";
    public static final String STATE_REVERTED = CLASS + "STATE_REVERTED";
  }
}
