/*
 * Shows a text view that, once its text runs past a set number of lines, is clipped to those lines
 * and paired with an arrow button that grows or shrinks the whole view. setText marks a pending
 * remeasure. The next onMeasure while visible lays the text out at full length, records the full
 * text height and the clipped view height, and shows the button only if clipping is needed. A
 * click flips the collapsed flag and runs HeightAnimation, which drives the view height, the
 * text's max height and its alpha together.
 */
package kr.jalveren.iduscommon.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import kr.zalnobex.me.idus.R

class ExpandableTextView : LinearLayout, View.OnClickListener {

    var mTv: TextView? = null
    var mButton: ImageButton? = null
    private var collapsed = true
    private var pendingMeasure = false

    /**
     * Measured height of the whole view while collapsed; collapsing animates back to it.
     */
    private var expandedHeight = 0
    /**
     * Height of the text laid out with no line limit, used as the extra room needed when
     * expanding.
     */
    private var fullTextHeight = 0

    private var collapsedLines = 0
    /**
     * Height of this view minus the text view's height, read after layout, so the animation can
     * turn a view height into a text max height.
     */
    private var heightOffset = 0

    private var animationDuration = 0
    private var collapsedAlpha = 0.0f

    private var upArrow: Drawable? = null
    private var downArrow: Drawable? = null
    private var animating = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a = this.context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)

        // Styleable indices with defaults: 8 visible lines when collapsed, a 300 ms animation and
        // a 0.7 starting alpha.
        collapsedLines = a.getInt(4, 8)
        animationDuration = a.getInt(1, 300)
        collapsedAlpha = a.getFloat(0, 0.7f)
        upArrow = a.getDrawable(3)
        downArrow = a.getDrawable(2)

        if (upArrow == null) {
            upArrow = this.context.resources.getDrawable(R.drawable.ic_arrow_up_point_16, this.context.theme)
        }

        if (downArrow == null) {
            downArrow =
                this.context.resources.getDrawable(R.drawable.ic_arrow_down_point_16, this.context.theme)
        }
        a.recycle()

        orientation = HORIZONTAL
        visibility = GONE
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Clicks on the hierarchy's root view reach onClick too, not only clicks on the text and
        // the button.
        rootView.setOnClickListener(this)

        val textView = findViewById<View>(R.id.expandable_text) as TextView
        mTv = textView
        textView.setOnClickListener(this)

        val button = findViewById<View>(R.id.expand_collapse) as ImageButton
        mButton = button
        setArrowDrawable(button)

        button.setOnClickListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /**
         * Initially View does not know how height it has, so we set a flag to compute the height in next measure
         * operation.
         */
        if (pendingMeasure && visibility != GONE) {
            pendingMeasure = false

            mButton!!.visibility = GONE

            mTv?.let {

                it.maxLines = Int.MAX_VALUE

                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

                // Text that fits in the collapsed lines keeps the button hidden and keeps the
                // full-height measure just done.
                if (it.lineCount <= collapsedLines) return

                // getLineTop at index lineCount gives the bottom of the last line; e.g. 12 lines
                // of 40 px plus 16 px of padding gives 496.
                val lastLineTop = it.layout.getLineTop(it.lineCount)
                val totalPadding = it.compoundPaddingTop + it.compoundPaddingBottom

                fullTextHeight = lastLineTop + totalPadding

                if (collapsed) it.maxLines = collapsedLines
                mButton!!.visibility = VISIBLE

                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

                if (collapsed) {
                    // The child's height is only known after layout, so the offset is read in a
                    // posted runnable.
                    it.post {
                        heightOffset = height - it.height
                    }
                    expandedHeight = measuredHeight
                }
            }

            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun setArrowDrawable(button: ImageButton) {
        button.setImageDrawable(if (collapsed) downArrow else upArrow)
    }

    fun getText(): CharSequence? {
        return mTv?.text ?: ""
    }

    override fun onClick(view: View) {
        if (mButton == null || mButton!!.visibility != VISIBLE) return

        collapsed = !collapsed

        setArrowDrawable(mButton!!)

        animating = true

        // Expanding grows the current height by the hidden part of the text: with height 300, text
        // height 200 and full text height 350 the target is 450. Collapsing returns to the stored
        // collapsed height.
        val animation =
            if (collapsed) HeightAnimation(
                this,
                height,
                expandedHeight
            ) else HeightAnimation(this, height, height + fullTextHeight - mTv!!.height)

        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The text dims at the start and fades back to full opacity through
                // applyTransformation.
                mTv!!.alpha = collapsedAlpha
            }

            override fun onAnimationEnd(animation: Animation) {
                clearAnimation()

                animating = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Drops any running animation so the new one starts from the current height.
        clearAnimation()

        startAnimation(animation)
    }

    // Children get no touches while the height animation runs.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return animating
    }

    // State changes are not reported to the listener.
    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener?) {
    }

    /**
     * Set the section text.
     *
     * @param text The new text to show / collapse
     */

    fun setText(text: CharSequence?) {
        // While the view is gone the pending measure waits until it is shown again.
        pendingMeasure = true
        mTv?.text = text

        visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
    }

    interface OnExpandStateChangeListener

    /**
     * Moves the target view's layout height linearly from startHeight to endHeight over
     * animationDuration and requests a layout at each step.
     */
    inner class HeightAnimation(private val mTargetView: View, private val startHeight: Int, private val endHeight: Int
    ) : Animation() {

        init {
            duration = animationDuration.toLong()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            val newHeight = (startHeight
                    + (endHeight - startHeight) * interpolatedTime).toInt()

            // Keeps the text clipped to the space left after the offset measured in onMeasure.
            mTv!!.maxHeight = newHeight - heightOffset

            if (collapsedAlpha != 1.0f)
                // Alpha rises linearly from collapsedAlpha to 1 in both directions; with 0.7,
                // halfway through it is 0.85.
                mTv!!.alpha = defaultValue + (((1 - collapsedAlpha) * interpolatedTime) + collapsedAlpha)

            mTargetView.layoutParams.height = newHeight

            mTargetView.requestLayout()
        }
    }
}
