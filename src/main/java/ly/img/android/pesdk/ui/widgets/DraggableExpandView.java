/*
 * Container whose children slide vertically between an open position at 0 and a closed one where
 * only the thumb view stays visible. The translation is kept in a field and applied to each child
 * instead of to the container, and the translationY property animators read and write it through
 * the overridden getter and setter. A touch that starts near the thumb moves the children, and on
 * release the panel animates open or closed.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public class DraggableExpandView extends ImgLyUIRelativeContainer {
    /**
     * Extra grab margin above and below the thumb, in dp.
     */
    private static final int DRAG_RANGE_OFFSET = 10;
    private View thumbView;
    private float inStartY = 0;
    private Animator currentAnimation = null;
    /**
     * Shadows the view's own translation; the container itself stays in place while its children
     * move.
     */
    private float translationY = 0;
    public boolean inInteractionMode = false;

    public DraggableExpandView(Context context) {
        this(context, null);
    }

    public DraggableExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getClosePos() {
        // Closed means shifted down by the full height minus the thumb, so the thumb stays in
        // view.
        int height = getMeasuredHeight() - (thumbView != null ? thumbView.getMeasuredHeight() : 0);
        return height;
    }

    private float getOpenPos() {
        return 0f;
    }

    public void close() {
        close(false);
    }

    @Override
    public float getTranslationY() {
        return translationY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TransformedMotionEvent transformedEvent = TransformedMotionEvent.obtain(event);

        if (transformedEvent.isCheckpoint()) {
            float[] check = transformedEvent.getPosition(0);
            float[] range = thumbRange();

            // The touch counts only if its y falls inside the widened thumb band, which moves with
            // the current translation.
            if (check[1] < range[0] || check[1] > range[1]) {
                inInteractionMode = false;
            } else {
                inInteractionMode = true;
            }

            if (inInteractionMode) {
                inStartY = getTranslationY();
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        } else if (transformedEvent.isRelease()) {
            inInteractionMode = false;

            // The choice uses the translation recorded at touch down, not the final drag position,
            // compared with half the measured height.
            if (inStartY > getMeasuredHeight() / 2) {
                open();

            } else {
                close();
            }
            return true;
        } else if (inInteractionMode) {
            TransformedMotionEvent.TransformDiff diff = transformedEvent.obtainTransformDifference();
            float v = inStartY + diff.yDiff;
            diff.recycle();

            // Clamped between open and closed. Example: height 800, thumb 100 gives closed 700;
            // starting at 700 with yDiff -300 moves to 400.
            setTranslationY(Math.min(Math.max(getOpenPos(), v), getClosePos()));

        } else {
            transformedEvent.recycle();
            return super.onTouchEvent(event);
        }

        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Looked up once, when the first child is added and a view with that id is found;
        // thumbRange needs it to be set.
        if (thumbView == null) {
            this.thumbView = findViewById(R.id.draggerThumb);
        }
    }

    public void open() {
        if (currentAnimation != null) {
            // Cancelling first stops two animators from writing translationY at the same time.
            currentAnimation.cancel();
        }
        AnimatorSet openAnimation = new AnimatorSet();
        openAnimation.playTogether(
                ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        getTranslationY(),
                        getOpenPos()
                )
        );

        openAnimation.setDuration(400);
        currentAnimation = openAnimation;
        openAnimation.start();
    }

    @Override
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setTranslationY(translationY);
        }
    }

    public float[] thumbRange() {
        return new float[]{
                translationY + thumbView.getTop() - DRAG_RANGE_OFFSET * uiDensity,
                translationY + thumbView.getBottom() + DRAG_RANGE_OFFSET * uiDensity
        };
    }

    @Deprecated
    public float[] thumpRange() {
        return thumbRange();
    }

    public void close(boolean directly) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        AnimatorSet closeAnimation = new AnimatorSet();
        closeAnimation.playTogether(
                ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        getTranslationY(),
                        getClosePos()
                )
        );

        // A direct close still animates, but it takes 10 ms instead of 400 ms.
        closeAnimation.setDuration(directly ? 10 : 400);
        currentAnimation = closeAnimation;
        closeAnimation.start();
    }
}
