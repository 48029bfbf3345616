package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.activity.b_2;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.constant.DrawableState;
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIView;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.utils.MathUtils;

/**
 * A Slider view. This view displays a slider to the user. Notifications are here triggered by changes in the sliders
 * value. Changes can be done by the user via touch input.
 * <p>
 * This view mimics the behavior of the android {@link android.widget.SeekBar} but has a customized look and feel. In
 * addition it is also possible to show a tooltip.
 **/
@SuppressWarnings("unused")
public class SeekSlider extends ImgLyUIView {
  /**
   * The tool tip label generator interface. It can be attached to the slider using
   * {@link #toolTipLabelMaker}. The returned string should be e.g. the value as string or any other string related to
   * the slider value.
   */
  public interface TooltipLabelMaker {
    /**
     * Return needs a label corresponding to the slide value
     *
     * @param value the current value of the slider
     * @return the tooltip label
     */
    String getTooltipLabel(float value);
  }

  /**
   * The on-value-changed listener interface. After attaching the implementation of this interface via {@link
   * #setOnSeekBarChangeListener(OnSeekBarChangeListener)} it is notified about value changes of the
   * {@link SeekSlider}. This can be used e.g. for changing elements in
   * UI-{@link android.view.View}-Objects or for any other data related to the {@link SeekSlider}.
   */
  public interface OnSeekBarChangeListener {
    /**
     * Called when the value of the {@link SeekSlider} changes by touch input.
     *
     * @param seekSlider {@link SeekSlider} the {@link ly.img.android.pesdk.ui.widgets.SeekSlider} that changed
     * @param value      {@link Float} the current value
     */
    void onOnSeekBarValueChange(SeekSlider seekSlider, float value);

    /**
     * Called when the touch on the thumb is released.
     *
     * @param seekSlider {@link SeekSlider} a {@link ly.img.android.pesdk.ui.widgets.SeekSlider} element
     * @param value      {@link Float} the current value
     */
    void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value);
  }

  private Bitmap thumbImage;
  private Bitmap thumbPressedImage;

  /**
   * Is the min value needs as float, for more exact thumb values
   */
  private float absoluteMinValue;
  private float absoluteMaxValue;

  /**
   * Both half sizes come from the unpressed thumb bitmap; the pressed bitmap is drawn at the same
   * offsets, so it should have the same size.
   */
  private final float thumbHalfWidth;
  private final float thumbHalfHeight;
  private final float lineHeight;

  /**
   * Thumb position in the range 0..1, where 0 maps to absoluteMinValue and 1 to absoluteMaxValue.
   */
  private float normalizedThumbValue = 0f;

  /**
   * Default color of the selected range
   */
  private static final int DEFAULT_RANGE_COLOR = Color.argb(255, 51, 181, 229);

  /**
   * Default color of the background lines of the {@link SeekSlider}
   */
  private static final int DEFAULT_BACKGROUND_COLOR = 0xFF888888;

  /**
   * The min default value of {@link #absoluteMinValue}
   */
  private static final float DEFAULT_MIN_VALUE = -100f;

  /**
   * The max default value of {@link #absoluteMaxValue}
   */
  private static final float DEFAULT_MAX_VALUE = 100f;

  private final int defaultBackgroundColor;
  private final int defaultRangeColor;

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Invalid pointer
   */
  public static final int INVALID_POINTER_ID = 255;
  /**
   * Indicate related bit-shifting
   */
  public static final int ACTION_POINTER_INDEX_SHIFT = 8;
  /**
   * Indicate related bit-mask
   */
  public static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00;
  /**
   * Holds the id of the pointer that drives the thumb, and INVALID_POINTER_ID while no pointer is
   * tracked.
   */
  private int mActivePointerId = INVALID_POINTER_ID;

  private boolean isDragging;
  private boolean isThumbPressed;
  final RectF lineRect = new RectF();

  /**
   * Equal to half the thumb width, so the thumb stays fully inside the view at both ends of the
   * track.
   */
  private final float padding;

  private int scaledTouchSlop;
  private static final float HALF_GAB_SIZE_IN_DP = 1;

  private static final int SNAP_RADIUS_IN_DPI = 10;
  /**
   * A dead zone around the snap value, 10 dp wide on each side. At a density of 3 this is 30 px,
   * and a touch within 30 px of the snap point maps exactly to the snap value.
   */
  private int snapRadiusInPixel = Math.round(uiDensity * SNAP_RADIUS_IN_DPI);
  /**
   * Stored but never read by this class.
   */
  private int steps = -1;

  /**
   * When this is null, the screen mapping is linear. When set, a gap of snapRadiusInPixel on each
   * side of the snap point is carved out of the track.
   */
  private Float snapValue = null;
  private float neutralStartPoint = 0;
  private float mDownMotionX;
  private OnSeekBarChangeListener listener;
  /**
   * Always true, so move events report the value to the listener while the thumb is dragged.
   */
  private static final boolean notifyWhileDragging = true;

  private Rect rectMinArea = new Rect();
  private Rect rectMaxArea = new Rect();

  private List<Rect> exclusionRects = new ArrayList<>();

  /**
   * If set points a TooltipLabelMaker to this variable a tooltip will created, shown and updated by the {@link
   * SeekSlider}.
   */
  public SeekSlider.TooltipLabelMaker toolTipLabelMaker = null;

  private ImgLyTooltip tooltip = null;

  public SeekSlider(Context context) {
    this(context, null);
  }

  public SeekSlider(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekSlider(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Must be recycled before the constructor returns; this happens right after the last attribute
    // is read.
    final TypedArray typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.SeekSlider, defStyle, 0);

    ImageSource source = ImageSource.create(typedArray.getResourceId(R.styleable.SeekSlider_thumbDrawable,
        R.drawable.imgly_slider_thumb));
    thumbImage = source.getBitmap(new DrawableState(android.R.attr.state_enabled));
    thumbPressedImage =
        source.getBitmap(new DrawableState(android.R.attr.state_enabled, android.R.attr.state_pressed));

    absoluteMinValue = typedArray.getFloat(R.styleable.SeekSlider_minValue, DEFAULT_MIN_VALUE);
    absoluteMaxValue = typedArray.getFloat(R.styleable.SeekSlider_maxValue, DEFAULT_MAX_VALUE);

    defaultBackgroundColor = typedArray.getColor(R.styleable.SeekSlider_rangeBackgroundColor, DEFAULT_BACKGROUND_COLOR);
    defaultRangeColor = typedArray
        .getColor(R.styleable.SeekSlider_selectedRangeBackgroundColor, DEFAULT_RANGE_COLOR);
    typedArray.recycle();

    // Depends on thumbImage, so it must run after the bitmap is loaded.
    thumbHalfWidth = thumbImage.getWidth() * 0.5f;
    thumbHalfHeight = thumbImage.getHeight() * 0.5f;
    lineHeight = uiDensity * 2f;
    padding = thumbHalfWidth;

    setFocusable(true);
    setFocusableInTouchMode(true);

    scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Asks the parent not to intercept the following touch events.
   */
  private void attemptClaimDrag() {
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
  }

  /**
   * Draw the thumb.
   */
  private void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
    canvas.drawBitmap(pressed ? thumbPressedImage : thumbImage, screenCoord - thumbHalfWidth,
        canvas.getHeight() * 0.5f - thumbHalfHeight, paint);
  }

  /**
   * Decides whether the thumb is touched.
   *
   * @param touchX the x-coordinate of the touch event
   * @return true if touched
   */
  private boolean evalPressedThumb(float touchX) {
    return isInThumbRange(touchX, normalizedThumbValue);
  }

  /**
   * Requires snapValue to be non-null. It is clamped first so that a snap value outside min..max
   * still maps into 0..1.
   */
  private float getNormalizedSnapValue() {
    return valueToNormalized(MathUtils.clamp(snapValue.floatValue(), absoluteMinValue, absoluteMaxValue));
  }

  /**
   * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb
   * x-coordinate.
   *
   * @param touchX               the x-coordinate in screen space to check
   * @param normalizedThumbValue the normalized x-coordinate of the thumb to check against
   * @return true if x-coordinate is in thumb range, false otherwise
   */
  private boolean isInThumbRange(float touchX, float normalizedThumbValue) {
    return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbHalfWidth;
  }

  /**
   * Converts a normalized value to a screen coordinate.
   *
   * @param normalizedValue The normalized value.
   * @return The converted screen coordinate.
   */
  private int normalizedToScreen(float normalizedValue) {
    // With a snap value, each side of the snap point is scaled into its own span, shortened by
    // snapRadiusInPixel. For example, with size 400, norm0 0.5 and radius 30: 0.75 maps to 170 *
    // 0.5 + padding + 230 = padding + 315.
    int ret;
    int size = Math.round(getWidth() - 2 * padding);
    if (snapValue == null) {
      ret = (int) (size * normalizedValue + padding);
    } else {
      final float norm0 = getNormalizedSnapValue();
      final float screen0 = size * norm0;
      normalizedValue -= norm0;
      // When norm0 is 1 this branch is not reached, because normalizedValue - 1 is never positive
      // for inputs in 0..1.
      if (normalizedValue > 0) {
        ret = (int) ((size - screen0 - snapRadiusInPixel) * (normalizedValue / (1 - norm0)) + padding + screen0
            + snapRadiusInPixel);
      } else if (normalizedValue < 0 && norm0 > 0) {

        ret = (int) ((screen0 - snapRadiusInPixel) * (normalizedValue / norm0) + padding + screen0
            - snapRadiusInPixel);
      } else {
        ret = (int) (screen0 + padding);
      }
    }
    return ret;
  }

  /**
   * Converts a normalized value into a value between {@link #absoluteMinValue} and {@link #absoluteMaxValue}.
   *
   * @param normalized The normalized value.
   * @return The mapped value.
   */
  private float normalizedToValue(float normalized) {
    return b_2
        .scaleAndOffset(absoluteMaxValue, absoluteMinValue, normalized, absoluteMinValue);
  }

  /**
   * Sets the new pointer id.
   *
   * @param ev MotionEvent
   */
  private void onSecondaryPointerUp(MotionEvent ev) {
    // For ACTION_POINTER_UP, the index of the lifted pointer is packed into bits 8 to 15 of the
    // action.
    final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;
    final int pointerId = ev.getPointerId(pointerIndex);
    if (pointerId == mActivePointerId) {
      // When the tracked pointer lifts, tracking moves to another pointer: index 1 if index 0
      // lifted, otherwise index 0.
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      mDownMotionX = ev.getX(newPointerIndex);
      mActivePointerId = ev.getPointerId(newPointerIndex);
    }
  }

  /**
   * Converts screen space x-coordinates into normalized values.
   *
   * @param screenCoord The x-coordinate in screen space to convert.
   * @return The normalized value.
   */
  private float screenToNormalized(float screenCoord) {
    int width = getWidth();
    // When the view is no wider than the thumb, there is no track to map onto.
    if (width <= 2 * padding) {
      return 0f;
    } else {
      if (snapValue == null) {
        int size = Math.round(width - 2 * padding);

        float result = (screenCoord - padding) / size;
        return Math.min(1, Math.max(0, result));
      } else {
        int size = Math.round(width - 2 * padding);
        screenCoord = screenCoord - padding;
        final float norm0 = getNormalizedSnapValue();
        final float screen0 = size * norm0;
        float diff = screenCoord - screen0;
        // Touches inside the dead zone snap exactly to the snap point.
        if (Math.abs(diff) < snapRadiusInPixel) {
          return norm0;
        }
        // Removes the dead zone from the distance, so that each side is mapped from the edge of
        // the gap. This is the inverse of normalizedToScreen.
        diff += (diff > 0 ? -snapRadiusInPixel : snapRadiusInPixel);
        float result = diff > 0
            ? b_2.scaleAndOffset(1, norm0, diff / (size - screen0 - snapRadiusInPixel), norm0)
            : (diff / (screen0 - snapRadiusInPixel)) * norm0 + norm0;
        // Clamped because a touch past the track ends would otherwise give a value below 0 or
        // above 1.
        return Math.min(1, Math.max(0, result));
      }
    }

  }

  /**
   * Sets progress between 0 and 1 as float value which is currently into the range between zero and maximum.
   *
   * @param progress Percentage normalized value to setup slide
   */
  private void setNormalizedValue(float progress) {


    // Only the lower bound is enforced here. screenToNormalized already caps its result at 1.
    this.normalizedThumbValue = Math.max(0, progress);
    invalidate();
  }

  /**
   * Tracks touch events and let slide the thumb to the touch event.
   *
   * @param ev MotionEvent
   */
  private void trackTouchEvent(MotionEvent ev) {
    // Uses the tracked pointer's index, because that index can change between events as other
    // pointers come and go.
    final int pointerIndex = ev.findPointerIndex(mActivePointerId);
    final float x = ev.getX(pointerIndex);
    setNormalizedValue(screenToNormalized(x));
  }

  /**
   * Converts a value between {@link #absoluteMinValue} and {@link #absoluteMaxValue} into a normalized value.
   *
   * @param value The value to convert.
   * @return The normalized value.
   */
  private float valueToNormalized(float value) {
    value = MathUtils.clamp(value, absoluteMinValue, absoluteMaxValue);

    // If min equals max, every value maps to 0 instead of dividing by zero.
    if (0 == absoluteMaxValue - absoluteMinValue) {
      // prevent division by zero, simply return 0.
      return 0f;
    } else {
      float normalized = (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
      return normalized;
    }
  }

  public float getMax() {
    return absoluteMaxValue;
  }

  public float getMin() {
    return absoluteMinValue;
  }

  /**
   * Returns the start point of the neutral range.
   */
  public float getNeutralStartPoint() {
    return neutralStartPoint;
  }

  /**
   * Returns a percentage normalized value which is currently into the range between zero and maximum.
   *
   * @return Percentage normalized value
   **/
  public float getPercentageProgress() {
    return normalizedThumbValue;

  }

  /**
   * Returns the value where the slider snaps to, or null if not set
   */
  public Float getSnapValue() {
    return snapValue;
  }

  /**
   * Returns the current value. This should match the real value if you set maximum and minimum value for this slider.
   *
   * @return a value in real range computed by min - max
   */
  public float getValue() {
    return normalizedToValue(normalizedThumbValue);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final float offset = uiDensity * HALF_GAB_SIZE_IN_DP;


    // All positions are recomputed on every draw, so changes to min, max, the snap value or the
    // neutral point take effect on the next invalidate.
    final int neutralScreenX = normalizedToScreen(valueToNormalized(neutralStartPoint));
    final int zeroScreenX = normalizedToScreen(valueToNormalized(0));
    final int centerScreenX = snapValue != null ?
        normalizedToScreen(valueToNormalized(snapValue)) :
        zeroScreenX;
    final int minScreen = normalizedToScreen(valueToNormalized(absoluteMinValue));
    final int maxScreen = normalizedToScreen(valueToNormalized(absoluteMaxValue));


    // draw seek bar background line LEFT
    final float leftTempOffset = this.snapValue != null ?
        centerScreenX < maxScreen - (offset * 2) ? offset : 0 :
        0;
    lineRect.set(padding, (int) ((getHeight() - lineHeight) * 0.5f), centerScreenX - leftTempOffset,
        (int) ((getHeight() + lineHeight) * 0.5f));
    paint.setColor(defaultBackgroundColor);
    canvas.drawRect(lineRect, paint);

    // draw seek bar background line RIGHT
    final float rightTempOffset = this.snapValue != null ?
        centerScreenX > minScreen + (offset * 2) ? offset : 0 :
        0;
    lineRect.set(centerScreenX + rightTempOffset, (int) ((getHeight() - lineHeight) * 0.5f),
        getWidth() - padding, (int) ((getHeight() + lineHeight) * 0.5f));
    canvas.drawRect(lineRect, paint);


    // draw seek bar active range line

    if (neutralScreenX < normalizedToScreen(normalizedThumbValue)) {
      lineRect.left = neutralScreenX;
      lineRect.left += this.snapValue != null && centerScreenX > minScreen + (offset * 2) ?
          offset :
          0;
      lineRect.right = normalizedToScreen(normalizedThumbValue);
    } else {
      lineRect.right = neutralScreenX;
      lineRect.right -= this.snapValue != null && centerScreenX < maxScreen - (offset * 2) ?
          offset :
          0;
      lineRect.left = normalizedToScreen(normalizedThumbValue);

    }
    paint.setColor(defaultRangeColor);
    canvas.drawRect(lineRect, paint);

    drawThumb(normalizedToScreen(normalizedThumbValue), isThumbPressed, canvas);

  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // System gesture insets exist only from API 29. The two edge strips are excluded so that back
    // gestures do not take over drags at the ends of the slider.
    if (Build.VERSION.SDK_INT >= 29) {
      Insets systemGestureInsets = getRootView().getRootWindowInsets().getSystemGestureInsets();
      rectMinArea.set(0, 0, systemGestureInsets.left, getHeight());
      rectMaxArea.set(getWidth() - systemGestureInsets.right, 0, getWidth(), getHeight());
      exclusionRects.clear();
      exclusionRects.add(rectMinArea);
      exclusionRects.add(rectMaxArea);
      setSystemGestureExclusionRects(exclusionRects);
    }

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Falls back to 200 px when the parent leaves the width unspecified.
    int width = 200;
    if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
      width = MeasureSpec.getSize(widthMeasureSpec);
    }

    int height = thumbImage.getHeight();
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
      // The height is the thumb height, shrunk to fit a bounded parent.
      height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    }
    setMeasuredDimension(width, height);
  }

  /**
   * Call back to fires at the start of the user-interaction with the slider.
   */
  public void onStartTrackingTouch() {
    isDragging = true;
  }

  /**
   * Call back to fires at the end of the user-interaction with the slider.
   */
  public void onStopTrackingTouch() {
    isDragging = false;
  }

  @Override
  @SuppressWarnings("checkstyle:MagicNumber")
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    float x;
    int pointerIndex;
    int action = event.getAction();

    switch (action & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      // Remember where the motion event started
      mActivePointerId = event.getPointerId(event.getPointerCount() - 1);
      pointerIndex = event.findPointerIndex(mActivePointerId);
      mDownMotionX = event.getX(pointerIndex);

      isThumbPressed = evalPressedThumb(mDownMotionX);

      // Touches that miss the thumb are passed to the superclass, and no drag starts.
      if (!isThumbPressed) {
        return super.onTouchEvent(event);
      }

      setPressed(true);
      invalidate();
      onStartTrackingTouch();
      trackTouchEvent(event);
      // Asks the parent not to intercept, so that horizontal drags are not taken over by a
      // scrolling container.
      attemptClaimDrag();

      break;
    case MotionEvent.ACTION_MOVE:
      if (isThumbPressed) {
        if (isDragging) {
          trackTouchEvent(event);
        } else {
          // Scroll to follow the motion event
          pointerIndex = event.findPointerIndex(mActivePointerId);
          x = event.getX(pointerIndex);

          // Dragging starts only after the pointer moves more than the touch slop from its down
          // position.
          if (Math.abs(x - mDownMotionX) > scaledTouchSlop) {
            setPressed(true);
            invalidate();
            onStartTrackingTouch();
            trackTouchEvent(event);
            attemptClaimDrag();
          }
        }

        if (notifyWhileDragging && listener != null) {
          float progress = normalizedToValue(normalizedThumbValue);
          listener.onOnSeekBarValueChange(this, progress);
        }
      }
      // Called on every move. It does not check isThumbPressed, so it also runs for moves that
      // came before a thumb press.
      updateTooltip(true);
      break;
    case MotionEvent.ACTION_UP:
      if (isDragging) {
        trackTouchEvent(event);
        onStopTrackingTouch();
        setPressed(false);
      } else {
        // Touch up when we never crossed the touch slop threshold
        // should be interpreted as a tap-seek to that location.
        onStartTrackingTouch();
        trackTouchEvent(event);
        onStopTrackingTouch();
      }

      isThumbPressed = false;
      updateTooltip(false);
      invalidate();
      // The listener receives the final value and then the release, in that order.
      if (listener != null) {
        float thumbValue = normalizedToValue(normalizedThumbValue);
        listener.onOnSeekBarValueChange(this, thumbValue);
        listener.onOnSeekBarThumbLeaved(this, thumbValue);
      }
      break;

    case MotionEvent.ACTION_POINTER_DOWN:
      final int index = event.getPointerCount() - 1;
      mDownMotionX = event.getX(index);
      mActivePointerId = event.getPointerId(index);
      invalidate();
      break;

    case MotionEvent.ACTION_POINTER_UP:
      onSecondaryPointerUp(event);
      invalidate();
      break;

    case MotionEvent.ACTION_CANCEL:
      if (isDragging) {
        onStopTrackingTouch();
        setPressed(false);
      }

      if (isThumbPressed && listener != null) {
        listener.onOnSeekBarThumbLeaved(this, normalizedToValue(normalizedThumbValue));
      }
      isThumbPressed = false;
      updateTooltip(false);
      invalidate();
      break;
    default:
    }
    return true;
  }

  /**
   * Sets the min and max for selected value.
   *
   * @param minValue The new minimum value of this {@link SeekSlider}
   * @param maxValue The new maximum value of this {@link SeekSlider}
   */
  public void setAbsoluteMinMaxValue(float minValue, float maxValue) {
    // Neither the min/max setters nor setPercentageProgress call invalidate; the thumb value is
    // kept as a normalized fraction and is not remapped.
    absoluteMinValue = minValue;
    absoluteMaxValue = maxValue;
  }

  /**
   * Sets the maximum value for the {@link SeekSlider}.
   *
   * @param maxValue The new maximum value.
   */
  public void setMax(float maxValue) {
    absoluteMaxValue = maxValue;
  }

  /**
   * Sets the minimum value for the {@link SeekSlider}.
   *
   * @param minValue The new minimum value.
   */
  public void setMin(float minValue) {
    absoluteMinValue = minValue;
  }

  /**
   * Sets the start point of the neutral range/area. In some cases this is in the middle, e.g. if the value can be
   * positive and negative.
   *
   * @param neutralStartPoint The new Start-Point with
   */
  public void setNeutralStartPoint(float neutralStartPoint) {
    this.neutralStartPoint = neutralStartPoint;
  }

  /**
   * Registers a callback to be invoked when the progress level changes.
   *
   * @param listener the callback that will run
   * @see SeekSlider.OnSeekBarChangeListener
   */
  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Sets progress between 0 and 1 as float value which is currently into the range between zero and maximum.
   *
   * @param progress Percentage normalized value to setup slide
   */
  public void setPercentageProgress(float progress) {
    // Unlike setNormalizedValue, this is not clamped and does not redraw.
    this.normalizedThumbValue = progress;

  }

  /**
   * Sets a value the slider snaps to.
   *
   * @param snapValue float a point where to snap the value to
   */
  public void setSnapValue(Float snapValue) {

    this.snapValue = snapValue;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }

  /**
   * Sets the indexValue of the view. Value will be automatically calculated depending on the previously set min and
   * max value.
   *
   * @param value a indexValue in the absolute range
   */
  public void setValue(float value) {
    this.normalizedThumbValue = valueToNormalized(value);
    invalidate();
  }

  /**
   * Shows and updates the tooltip with the current value label, or removes it.
   *
   * @param show set it to true to show and update the bubble
   */
  public void updateTooltip(boolean show) {
    // The label is requested only while show is true and a label maker is set. A null label
    // removes any tooltip that is shown.
    ImgLyTooltip tooltip = this.tooltip;
    String newValue = show && this.toolTipLabelMaker != null ?
        this.toolTipLabelMaker.getTooltipLabel(getValue()) :
        null;
    if (newValue != null) {
      if (tooltip == null) {
        // Created lazily on the first label, then reused until it is removed.
        tooltip = ImgLyTooltip.showIn(this);
        this.tooltip = tooltip;
      }
      tooltip.update(newValue, normalizedToScreen(normalizedThumbValue), 0f);
    } else if (tooltip != null) {
      tooltip.remove();
      this.tooltip = null;
    }


  }
}
