/*
 * Draws a horizontal scale of tick marks that the user drags sideways to pick a number, with the
 * current value shown as centered text. Each whole number is one tick, TICK_DISTANCE dp apart, and
 * the tick for the current value sits at the horizontal center. dispatchDraw paints the ticks into
 * an offscreen layer, fades them toward both edges and clears them behind the label, then lets the
 * text view draw the label on top. Touch drags and setValue both end in the clamping setValue,
 * which refreshes the label and informs the listener.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public class AdjustSlider extends AppCompatTextView {
    public static int SOLID = 0xFF000000;
    public static int TRANSPARENT = 0x00000000;
    public static int TEXT_BG_CLEAR = 0x00000000;
    /**
     * Sizes below are in dp and are multiplied by uiDensity before drawing.
     */
    public static float TICK_SIZE = 1f * 2f;
    public static float CENTER_TICK_WIDTH = 1f * 2f;
    public static float CENTER_TICK_HEIGHT = 1f * 6f;
    public static float TICK_DISTANCE = TICK_SIZE * 5f;
    /**
     * Static, so each new instance replaces it with the themed icon color and all later reads
     * share that value.
     */
    public static int INDICATOR_COLOR = 0x99ffffff;
    private Paint fadeOutPaint;
    private Paint tickPaint;
    private Paint textBGPaint;
    private RectF stage = new RectF();
    private float value = 0;
    private float startValue;
    private float uiDensity = 1;
    private LinearGradient fadeGradient;
    private RectF textRegion = new RectF();
    private float maxValue = 360;
    private float minValue = -360;
    private AdjustBarChangeListener listener;

    public AdjustSlider(Context context) {
        this(context, null);
    }

    public AdjustSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(defStyleAttr, new int[]{R.attr.imgly_icon_color});
        // Falls back to -1, which as an ARGB int is opaque white, when the theme does not define
        // the attribute.
        INDICATOR_COLOR = a.getColor(0, -1);
        a.recycle();

        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setColor(INDICATOR_COLOR);
        tickPaint.setStrokeWidth(TICK_SIZE * uiDensity);

        textBGPaint = new Paint();
        textBGPaint.setColor(TEXT_BG_CLEAR);
        // DST_IN with a fully transparent color wipes the layer wherever this paint draws, which
        // clears the ticks under the label.
        textBGPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        fadeOutPaint = new Paint();
        fadeOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        uiDensity = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);

        updateLabel();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer is needed so the DST_IN passes below affect only the ticks and not
        // content already on the canvas.
        canvas.saveLayer(stage, null, Canvas.ALL_SAVE_FLAG);

        this.drawDots(canvas, stage.centerY(), stage.width(), value);
        // The gradient's alpha keeps ticks at the center and makes them fade to nothing at the
        // left and right edges.
        canvas.drawRect(stage, fadeOutPaint);
        canvas.drawRect(textRegion, textBGPaint);

        canvas.restore();
        // Drawn after restore so the label text is not faded or cleared along with the ticks.
        super.dispatchDraw(canvas);

    }

    public void drawDots(Canvas canvas, float centerY, float width, float value) {

        MultiRect drawRect = MultiRect.obtain(0, 0, TICK_SIZE * uiDensity, TICK_SIZE * uiDensity);

        // Number of value units from the center to either edge. Example: width 400 px at density 2
        // gives 400 / 20 / 2 = 10 units.
        float renderSide = (width / (TICK_DISTANCE * uiDensity)) / 2f;
        float position = value - renderSide;
        float endPosition = value + renderSide;

        // Continuing the example with value 3.5: position is -6.5 and endPosition 13.5, so the
        // loop covers ticks -7 through 13.
        int iStart = (int) Math.floor(position);
        int iEnd = (int) Math.ceil(endPosition);

        for (int i = iStart; i < iEnd; i++) {
            float v = i;
            if (v >= minValue && v <= maxValue) {
                float relIndex = (v - position);
                // The tick for the current value lands at renderSide * TICK_DISTANCE * density,
                // which is the center; tick 3 in the example sits at (3 + 6.5) * 20 = 190 px.
                float x = (relIndex * TICK_DISTANCE) * uiDensity;
                // Zero gets the taller center mark so the neutral point stays visible while
                // scrolling.
                if (i == 0) {
                    MultiRect centerDrawRect = MultiRect.obtain(x, centerY - CENTER_TICK_HEIGHT / 2 * uiDensity, x + CENTER_TICK_WIDTH * uiDensity, centerY + CENTER_TICK_HEIGHT / 2 * uiDensity);
                    canvas.drawRect(centerDrawRect, tickPaint);
                    centerDrawRect.recycle();
                } else {
                    drawRect.offsetTo(x, centerY - TICK_SIZE / 2 * uiDensity);
                    canvas.drawRect(drawRect, tickPaint);
                }
            }
        }

        drawRect.recycle();
    }

    public float getMax() {
        return maxValue;
    }

    public float getMin() {
        return minValue;
    }

    public float getValue() {
        return value;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stage.set(0, 0, w, h);
        updateLabel();
        // Transparent at both ends and opaque in the middle; rebuilt on every size change because
        // the gradient spans the full width.
        fadeGradient = new LinearGradient(0, 0, w, 0,
                new int[]{TRANSPARENT, SOLID, TRANSPARENT}, new float[]{0, 0.5f, 1f}, Shader.TileMode.CLAMP);
        fadeOutPaint.setShader(fadeGradient);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        TransformedMotionEvent transformedEvent = TransformedMotionEvent.obtain(event);

        // At a checkpoint the value is remembered so later move events can apply their total
        // offset from that start instead of adding up small steps.
        if (transformedEvent.isCheckpoint()) {
            startValue = value;
        } else {
            TransformedMotionEvent.TransformDiff diff = transformedEvent.obtainTransformDifference();
            // Dragging right lowers the value: 20 px at density 2 is one tick, so the value drops
            // by 1.
            setValue(startValue - (diff.xDiff / (uiDensity * TICK_DISTANCE)), true);
            diff.recycle();
        }

        transformedEvent.recycle();

        // Always consumes the event so the whole gesture stays with this slider.
        return true;
    }

    public void setChangeListener(AdjustSlider.AdjustBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMin(float minValue) {
        this.minValue = minValue;
    }

    public void setValue(float value) {
        setValue(value, false);
    }

    public void setValue(float value, boolean isUserInteraction) {
        // Clamps into [minValue, maxValue]; with the defaults, 400 becomes 360. The listener is
        // called even if the clamped value did not change.
        this.value = Math.max(Math.min(value, maxValue), minValue);
        this.updateLabel();
        invalidate();

        if (listener != null) listener.onProgressChanged(this, this.value, isUserInteraction);
    }

    public void updateLabel() {
        // The int cast cuts toward zero to one decimal: 12.37 becomes 123 and shows as "12.3", and
        // -0.05 becomes 0 and shows as "0.0".
        int lroundValue = (int) ((value) * 10f);
        if (Math.round(lroundValue) % 10f == 0f) ;
        float fValue = lroundValue / 10f;
        String text = fValue + "";
        setText(text);
        float w = getPaint().measureText(text);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float h = fontMetrics.bottom - fontMetrics.top;
        // The region is centered on the stage, so before the first size change it collapses around
        // the origin; onSizeChanged calls this again once the stage is known.
        textRegion.set(stage.centerX() - w / 2, stage.centerY() - h / 2, stage.centerX() + w / 2, stage.centerY() + h / 2);
    }

    public interface AdjustBarChangeListener {
        public void onProgressChanged(AdjustSlider sender, float value, boolean isUserInteraction);
    }
}
