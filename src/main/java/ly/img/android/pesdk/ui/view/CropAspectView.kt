/*
 * Draws an aspect-ratio preview: a filled rectangle with a thin stroked outline, both fitted and
 * centred inside the padded area. At construction, stroke and fill color state lists are read from
 * the CropAspectView styleable. drawableStateChanged turns them into the current colors for the
 * view's drawable state, and onDraw paints with those colors. Setting aspect triggers a redraw,
 * and the one paint is set up again for the fill pass and then the stroke pass.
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

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R

import kotlin.math.floor

/**
 * This view allow to show an Aspect from [aspect]. It is visible a rectangular mask.
 * A stroke and a fill color can be set in the layout with
 * [R.styleable#CropAspectView_strokeColor] and
 * [R.styleable#CropAspectView_fillColor].
 *
 */
class CropAspectView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttributes: Int = 0) :
    View(context, attrs, defStyleAttributes) {

    private val uiDensity = resources.displayMetrics.density
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null
    // Current colors start at 0. They stay at 0 when no state list is set, and they remain the
    // fallback for states a list does not cover.
    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0

    val paint by lazy { Paint().apply { isAntiAlias = true; isFilterBitmap = true } }

    // Passed to generateCenteredRect as the ratio's width, against a height of 1.0.
    var aspect: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CropAspectView,
            defStyleAttributes,
            0
        )

        // One TypedValue is reused for both lookups. getValue returns false for an absent
        // attribute, which leaves that list null.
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

        // The fill is fitted into the padded area shrunk by one stroke width and then shifted by
        // half a stroke, so it sits inside the stroke line. For example, a width of 100, padding
        // of 10 and density 2 give a 1px stroke, a width of 79 to fit into, and an x offset of
        // floor(10.5) = 10.
        val centeredRect = MultiRect.generateCenteredRect(
            aspect.toDouble(),
            1.0,
            width - paddingLeft - paddingRight - strokeWidth.toDouble(),
            height - paddingTop - paddingBottom - strokeWidth.toDouble()
        )
        centeredRect.offset(
            floor(paddingLeft + strokeWidth.toDouble() / 2.0).toFloat(),
            floor(paddingTop + strokeWidth.toDouble() / 2.0).toFloat()
        )

        canvas.drawRect(centeredRect, paint)
        // Returns the rect to its pool; it must not be used after this call.
        centeredRect.recycle()

        paint.color = currentStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        // The outline uses the full padded area. The stroke is centred on the rect edge, so half
        // of it lies outside the rect.
        val strokeRect = MultiRect.generateCenteredRect(
            aspect.toDouble(),
            1.0,
            (width - paddingLeft - paddingRight).toDouble(),
            (height - paddingTop - paddingBottom).toDouble()
        )
        strokeRect.offset(
            paddingLeft.toFloat(),
            paddingTop.toFloat()
        )

        canvas.drawRect(strokeRect, paint)
        strokeRect.recycle()
    }

    companion object {
        /**
         * 0.5dp, which onDraw turns into pixels using the screen density.
         */
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
