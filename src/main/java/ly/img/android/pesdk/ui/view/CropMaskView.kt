/*
 * Draws a circular mask preview: a filled circle with a stroked ring around it, both centred in
 * the view. It reads its stroke and fill colors from the CropAspectView styleable attributes.
 * drawableStateChanged resolves those colors for the current drawable state, and onDraw uses them.
 * One paint is set up for the fill pass and then for the stroke pass.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import ly.img.android.pesdk.ui.transform.R

class CropMaskView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttributes: Int = 0) :
    View(context, attrs, defStyleAttributes) {

    private val uiDensity = resources.displayMetrics.density
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null
    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0

    val paint by lazy { Paint().apply { isAntiAlias = true; isFilterBitmap = true } }

    init {
        setWillNotDraw(false)
        // Uses the CropAspectView styleable, so both views accept the same strokeColor and
        // fillColor attributes.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CropAspectView,
            defStyleAttributes,
            0
        )

        var value = TypedValue()
        if (attributes.getValue(R.styleable.CropAspectView_strokeColor, value)) {
            strokeColorStateList = ResourcesCompat.getColorStateList(resources, value.resourceId, context.theme)
        }
        if (attributes.getValue(R.styleable.CropAspectView_fillColor, value)) {
            fillColorStateList = ResourcesCompat.getColorStateList(resources, value.resourceId, context.theme)
        }
        attributes.recycle()
        // Resolves the colors once, so the first draw uses the initial state.
        drawableStateChanged()
    }

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        strokeColorStateList?.let { currentStrokeColor = it.getColorForState(state, currentStrokeColor) }
        fillColorStateList?.let { currentFillColor = it.getColorForState(state, currentFillColor) }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = currentFillColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        val strokeWidth = STROKE_WIDTH_IN_DP * uiDensity

        val x = width / 2f
        val y = height / 2f

        // The radius is the horizontal centre minus the largest of the left, top and bottom
        // padding, times 0.65. For example, a width of 200 with padding 10, 20 and 5 gives (100 −
        // 20) × 0.65 = 52.
        val distance = (x - paddingLeft.coerceAtLeast(paddingTop.coerceAtLeast(paddingBottom))) * 0.65f

        // The fill radius is one stroke width smaller than the ring's centre-line radius, which
        // leaves a half-stroke gap inside the ring.
        canvas.drawCircle(x, y, distance - strokeWidth, paint)

        paint.color = currentStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        canvas.drawCircle(x, y, distance, paint)
    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
