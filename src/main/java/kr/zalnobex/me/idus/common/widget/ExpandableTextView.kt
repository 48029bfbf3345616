/*
 * A horizontal layout that wraps a TextView and an ImageButton found by id after inflation, clips
 * long text to a line limit and animates its own height when toggled. Setting text marks it
 * changed and shows or hides the view. The next onMeasure then measures the text with no limit,
 * and only when the text has more than collapsedLines lines does it record heights, clip the text
 * and show the button. Clicks on the text, the button or the root view reach onClick, which flips
 * expanded and runs ExpandAnimation between the recorded heights. Child touches are blocked until
 * the animation ends and the listener is told.
 */
package kr.zalnobex.me.idus.common.widget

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
import app.injection.StyleableIds
import kr.zalnobex.me.idus.R

class ExpandableTextView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    var mTv: TextView? = null
    var mButton: ImageButton? = null

    private var textChanged = false
    private var expanded = true
    private var expandedHeight = 0
    private var collapsedHeight = 0
    private val collapsedLines: Int
    private var paddingOffset = 0
    private var collapseDrawable: Drawable? = null
    private var expandDrawable: Drawable? = null
    private val animationDuration: Int
    private val minAlpha: Float

    private var animating = false

    init {
        val typedArray =
            this.context.obtainStyledAttributes(attrs, StyleableIds.textAttrs)
        // Styled attribute indexes 4, 1, 0, 3 and 2 fill the line limit, duration, starting alpha
        // and the two drawables; absent values fall back to 8 lines, 300 ms, 0.7 and the arrow
        // resources.
        collapsedLines = typedArray.getInt(4, 8)
        animationDuration = typedArray.getInt(1, 300)
        minAlpha = typedArray.getFloat(0, 0.7f)
        collapseDrawable = typedArray.getDrawable(3)
        expandDrawable = typedArray.getDrawable(2)
        if (collapseDrawable == null) {
            collapseDrawable =
                this.context.resources.getDrawable(R.drawable.arrow_up_p5, this.context.theme)
        }
        if (expandDrawable == null) {
            expandDrawable =
                this.context.resources.getDrawable(R.drawable.arrow_down_p5, this.context.theme)
        }
        typedArray.recycle()
        orientation = HORIZONTAL
        // Starts GONE outside the layout editor; the text setter makes it visible once non-empty
        // text arrives.
        visibility = if (isInEditMode) View.VISIBLE else View.GONE
    }

    private fun setArrowDrawable(imageButton: ImageButton) {
        // expanded shows expandDrawable, otherwise collapseDrawable, the same choice
        // onFinishInflate makes.
        imageButton.setImageDrawable(if (expanded) expandDrawable else collapseDrawable)
    }

    var text: CharSequence?
        get() = mTv?.text ?: ""
        set(s) {
            // Flags the next onMeasure to redo the line count and height bookkeeping; empty or
            // null text hides the whole view.
            textChanged = true
            mTv?.text = s
            visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
        }

    override fun onClick(view: View) {
        val rotate: Animation
        // Ignored unless onMeasure found more than collapsedLines lines and made the button
        // visible.
        if (mButton != null && mButton?.visibility == VISIBLE) {
            expanded = !expanded
            setArrowDrawable(mButton!!)
            animating = true
            rotate = if (expanded) {
                // Returns to the clipped state by animating to expandedHeight, the height measured
                // while clipped.
                ExpandAnimation(this, height, expandedHeight)
            } else {
                // Grows by the text's full height minus its current height; for example, a 360
                // view, a 340 text view and a collapsedHeight of 500 give a target of 520.
                ExpandAnimation(this, height, height + collapsedHeight - mTv!!.height)
            }
            // fillAfter keeps the final frame applied until onAnimationEnd clears the animation.
            rotate.fillAfter = true
            rotate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    applyAlphaAnimation(mTv, minAlpha)
                }

                override fun onAnimationEnd(animation: Animation) {
                    clearAnimation()
                    animating = false
                    onExpandStateChangeListener?.onExpandStateChanged(mTv, expanded)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Cancels any running animation so the new one starts from the current height.
            clearAnimation()
            startAnimation(rotate)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rootView.setOnClickListener(this)
        mTv = findViewById<View>(R.id.expandable_text) as TextView
        mTv?.setOnClickListener(this)
        mButton = findViewById<View>(R.id.expand_collapse) as ImageButton
        mButton?.let {
            it.setImageDrawable(if (expanded) expandDrawable else collapseDrawable)
            it.setOnClickListener(this)
        }
    }

    inner class ExpandAnimation(
        private val mTargetView: ExpandableTextView,
        private val mStartHeight: Int,
        private val mEndHeight: Int
    ) : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            transformation: Transformation
        ) {
            // Linear step between the two heights: start 360 and end 520 at 0.5 give 440, and the
            // text gets 440 minus paddingOffset as its max height.
            val newHeight =
                (mEndHeight - mStartHeight) * interpolatedTime + mStartHeight
            mTv!!.maxHeight = newHeight.toInt() - paddingOffset
            // Fades the text from minAlpha up to 1, giving 0.85 halfway with the default 0.7;
            // skipped when minAlpha is 1.
            if (minAlpha != 1f) {
                applyAlphaAnimation(
                    mTv, (1 - minAlpha) * interpolatedTime + minAlpha
                )
            }
            mTargetView.layoutParams.height = newHeight.toInt()
            mTargetView.requestLayout()
        }

        /**
         * Reports that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

        init {
            duration = animationDuration.toLong()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Children get no touch events while an expand or collapse animation runs.
        return animating
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Plain measure unless new text has arrived since the last pass.
        if (!textChanged || visibility == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        textChanged = false

        // Measures with the button hidden and no line limit to get the real line count; text
        // within collapsedLines returns here with the button still hidden.
        mButton!!.visibility = GONE
        mTv?.let { textView ->
            textView.maxLines = Integer.MAX_VALUE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (textView.lineCount <= collapsedLines) {
                return
            }
            // collapsedHeight is the unclipped text height plus the vertical compound padding; 12
            // lines of 40 px and 10 px of padding on each side give 500.
            val textHeight = textView.layout.getLineTop(textView.lineCount)
            collapsedHeight = textHeight + textView.compoundPaddingTop + textView.compoundPaddingBottom
            // While expanded is true, the text is clipped to collapsedLines and the view is
            // measured again with the button shown.
            if (expanded) {
                textView.maxLines = collapsedLines
            }
            mButton!!.visibility = VISIBLE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (expanded) {
                // 레이아웃 이후 텍스트뷰와 전체 높이의 차이를 저장
                textView.post { paddingOffset = height - mTv!!.height }
                // Saved as the target that onClick animates back to when expanded becomes true
                // again.
                expandedHeight = measuredHeight
            }
        }
    }

    /**
     * Receives the text view and the new expanded value after each animation ends.
     */
    private var onExpandStateChangeListener: OnExpandStateChangeListener? = null
    fun setOnExpandStateChangeListener(l: OnExpandStateChangeListener?) {
        onExpandStateChangeListener = l
    }

    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun applyAlphaAnimation(view: View?, alpha: Float) {
            view!!.alpha = alpha
        }
    }
}
