/*
 * A text tooltip that draws a speech-bubble background with a pointer on its bottom edge and
 * places the pointer tip at a point given in its anchor view's coordinates. showIn adds it to the
 * root content view and records the anchor, and update or updatePos then position it. The
 * requested x is clamped so the bubble stays within the screen width, and the clamped-off
 * difference shifts the pointer instead. The background path depends on width, height and pointer
 * offset, so it is rebuilt on size changes and whenever the offset changes.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.clamp
import kotlin.math.roundToInt

class ImgLyTooltip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr), StateHandlerBindable {

    /**
     * Assigned in init: a fresh handler in edit mode, otherwise the one found from the view
     * context.
     */
    override var stateHandler: StateHandler

    private var relativeTo: View? = null
    private var hangIn: ViewGroup?  = null
    private val backgroundPath: Path
    private var backgroundPaint: Paint
    /**
     * Horizontal shift in pixels of the pointer from the bubble's center.
     */
    private var offsetThumbX = 0f
    /**
     * These arrays are reused by every position update.
     */
    private val relativeToScreenPosition = intArrayOf(0, 0)
    private val thisScreenPosition = intArrayOf(0, 0)
    private val screenMaxPos = intArrayOf(0, 0)
    private var uiDensity = context.resources.displayMetrics.density

    /**
     * The last clamped x and the last y, relative to the anchor view, which update uses as
     * defaults.
     */
    private var relativeX: Float = 0f
    private var relativeY: Float = 0f

    private fun getScreenMaxPos(): IntArray {
        val metrics = context.resources.displayMetrics
        screenMaxPos[0] = metrics.widthPixels
        screenMaxPos[1] = metrics.heightPixels
        return screenMaxPos
    }

    /**
     * Detaches from the old parent before attaching with wrap-content layout params, so the view
     * never has two parents.
     */
    private fun setHangIn(value: ViewGroup?) {
        hangIn?.removeView(this)
        hangIn = value
        hangIn?.addView(this, ViewGroup.LayoutParams(-2, -2))
    }

    private fun setOffsetThumbX(value: Float) {
        if (value == offsetThumbX) return
        offsetThumbX = value
        updateBackground()
    }

    @Synchronized
    private fun updateBackground() {
        // This local height is the pointer height of 10dp, while this.height is the view height.
        // The pointer is 20dp wide with its base clamped to the view width: at density 2, width
        // 200 and offset 0, the base runs from x 80 to 120 at height minus 20 and the tip sits at
        // (100, height).
        val height = 10 * uiDensity
        val offsetThumbCenterX = width / 2f + offsetThumbX
        backgroundPath.reset()
        backgroundPath.moveTo(0f, 0f)
        backgroundPath.lineTo(width.toFloat(), 0f)
        backgroundPath.lineTo(width.toFloat(), this.height - height)
        backgroundPath.lineTo(clamp(offsetThumbCenterX + uiDensity * 20 / 2, 0f, width.toFloat()), this.height - height)
        backgroundPath.lineTo(offsetThumbCenterX, this.height.toFloat())
        backgroundPath.lineTo(clamp(offsetThumbCenterX - uiDensity * 20 / 2, 0f, width.toFloat()), this.height - height)
        backgroundPath.lineTo(0f, this.height - height)
        backgroundPath.lineTo(0f, 0f)
        backgroundPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is drawn before super so the text appears on top of the bubble.
        canvas.drawPath(backgroundPath, backgroundPaint)
        super.onDraw(canvas)
    }

    init {
        if (isInEditMode) {
            stateHandler = StateHandler(context, SettingsList())
        } else {
            stateHandler = StateHandler.findInViewContext(context)
        }

        backgroundPath = Path()
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = ResourceUtils.getStyledColor(this@ImgLyTooltip.context, BACKGROUND_COLOR_ATTR, null)
        }

        setWillNotDraw(false)

        // The 15dp bottom padding keeps the text clear of the 10dp pointer area.
        setPadding((10f * uiDensity).roundToInt(),
                (5 * uiDensity).roundToInt(),
                (10f * uiDensity).roundToInt(),
                (15 * uiDensity).roundToInt())

        setTextColor(ResourceUtils.getStyledColor(this.context, TEXT_COLOR_ATTR, null))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    fun remove() {
        setHangIn(null)
        relativeTo = null
    }

    fun update(text: String, x: Float = relativeX, y: Float = relativeY) {
        setText(text)
        updatePos(x, y)
    }

    fun updatePos(x: Float, y: Float) {
        relativeTo?.getLocationOnScreen(relativeToScreenPosition)
        getLocationOnScreen(thisScreenPosition)

        val leftStopX = 0f - relativeToScreenPosition[0]
        val rightStopX = getScreenMaxPos()[0] - width / 2f - relativeToScreenPosition[0]
        // With screen width 1080, the anchor at screen x 0 and width 200, x is clamped to
        // 100..980; a requested x of 50 becomes 100, so the pointer shifts 50px left to still
        // point at 50.
        relativeX = clamp(x, 0 + width / 2f + leftStopX, rightStopX)
        relativeY = y

        setOffsetThumbX(x - relativeX)

        // Removes this view's current screen position, keeping its x or y within the parent, so
        // the translation is measured from the anchor's screen origin.
        val deltaX = (-thisScreenPosition[0] + this.x + relativeToScreenPosition[0])
        val deltaY = (-thisScreenPosition[1] + this.y + relativeToScreenPosition[1])

        translationX = deltaX + relativeX - (width / 2f)
        // Places the bubble's bottom edge, and so the pointer tip, at y.
        translationY = deltaY + y - height
    }

    companion object {

        // Attr that must be used to override custom background colors.
        @JvmField
        @AttrRes
        var BACKGROUND_COLOR_ATTR = R.attr.imgly_tooltip_background_color

        // Attr that must be used to override custom text colors.
        // By default it points to 'imgly_text_on_image_color'.
        @JvmField
        @AttrRes
        var TEXT_COLOR_ATTR = R.attr.imgly_text_on_image_color

        /**
         * Creates a ImgLyTooltip and adds it to the content view of the given view's root.
         */
        @JvmStatic
        @JvmOverloads
        fun showIn(view: View, text: String? = null): ImgLyTooltip {
            // Throws if the root view has no content view.
            val hangIn: ViewGroup = view.rootView.findViewById<ViewGroup>(android.R.id.content)!!
            val context = view.context
            val tooltip = ImgLyTooltip(context).apply {
                setText(text ?: "")
                setHangIn(hangIn)
                relativeTo = view
            }
            return tooltip
        }
    }
}
