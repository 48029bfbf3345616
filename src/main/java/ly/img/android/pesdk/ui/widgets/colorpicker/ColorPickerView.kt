// Used by ColorOptionToolPanel and its layout imgly_panel_tool_color.
package ly.img.android.pesdk.ui.widgets.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A color picker: a saturation/brightness field with a hue bar to its right. A touch in the field
 * or on the bar picks a color, which is passed to the [OnColorChanged] listener.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Receives each color the user picks. */
    interface OnColorChanged {
        fun onColorPickerSelection(color: Int)
    }

    private var listener: OnColorChanged? = null

    /** Hue (0..360), saturation and value (0..1) of the selected color. */
    private val hsv = floatArrayOf(0f, 0f, 1f)

    private val density = resources.displayMetrics.density
    private val padding = 16 * density
    private val spacing = 12 * density
    private val hueBarWidth = 24 * density
    private val markerRadius = 6 * density

    private val fieldRect = RectF()
    private val hueRect = RectF()
    private val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.WHITE
    }

    /** The part of the view that the last touch-down started in: 1 the field, 2 the hue bar. */
    private var touchTarget = 0

    fun setListener(listener: OnColorChanged?) {
        this.listener = listener
    }

    /** Shows [color] as the selected one, without calling the listener. */
    fun setSelectedColor(color: Int) {
        Color.colorToHSV(color, hsv)
        updateFieldShader()
        invalidate()
    }

    /** The selected color, opaque. */
    val selectedColor: Int
        get() = Color.HSVToColor(hsv)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight = (180 * density).toInt()
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> minOf(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        hueRect.set(w - padding - hueBarWidth, padding, w - padding, h - padding)
        fieldRect.set(padding, padding, hueRect.left - spacing, h - padding)
        huePaint.shader = LinearGradient(
            0f, hueRect.top, 0f, hueRect.bottom,
            intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED),
            null, Shader.TileMode.CLAMP
        )
        updateFieldShader()
    }

    /** The field shows the current hue, white to the left-top, saturated to the right, black at the bottom. */
    private fun updateFieldShader() {
        if (fieldRect.isEmpty) return
        val hueColor = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
        val saturation = LinearGradient(fieldRect.left, 0f, fieldRect.right, 0f, Color.WHITE, hueColor, Shader.TileMode.CLAMP)
        val value = LinearGradient(0f, fieldRect.top, 0f, fieldRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
        fieldPaint.shader = ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(fieldRect, fieldPaint)
        canvas.drawRect(hueRect, huePaint)

        val x = fieldRect.left + hsv[1] * fieldRect.width()
        val y = fieldRect.top + (1f - hsv[2]) * fieldRect.height()
        canvas.drawCircle(x, y, markerRadius, markerPaint)

        val hueY = hueRect.top + hsv[0] / 360f * hueRect.height()
        canvas.drawRect(hueRect.left - 2 * density, hueY - 2 * density, hueRect.right + 2 * density, hueY + 2 * density, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchTarget = when {
                    hueRect.contains(event.x, event.y) -> 2
                    fieldRect.contains(event.x, event.y) -> 1
                    else -> 0
                }
                if (touchTarget == 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                pick(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (touchTarget != 0) pick(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchTarget = 0
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun pick(x: Float, y: Float) {
        if (touchTarget == 2) {
            hsv[0] = ((y - hueRect.top) / hueRect.height()).coerceIn(0f, 1f) * 360f
            updateFieldShader()
        } else {
            hsv[1] = ((x - fieldRect.left) / fieldRect.width()).coerceIn(0f, 1f)
            hsv[2] = 1f - ((y - fieldRect.top) / fieldRect.height()).coerceIn(0f, 1f)
        }
        invalidate()
        listener?.onColorPickerSelection(selectedColor)
    }
}
