/*
 * Root layout of the editor that blocks touch input while an export or data loading runs, and adds
 * bottom padding so its content ends above the bottom window inset. Attaching installs an insets
 * listener and registers with the state handler, which delivers the annotated progress events;
 * detaching unregisters. The stored bottom inset is used on every layout to compare the view's
 * screen bounds with the root view's bounds.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.callbacks2.CallbackAdapter;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EditorRootView extends RelativeLayout {
    /**
     * Reused for both screen position lookups so layout passes do not allocate a new array.
     */
    private int[] layoutPosDummy = new int[2];
    /**
     * Bottom inset stored by handleWindowInsets and read in onLayout; it stays 0 until insets
     * arrive.
     */
    private int insetsBottom = 0;

    public EditorRootView(Context context) {
        this(context, null, 0);
    }

    public EditorRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setEnabled(true);
    }

    public EditorRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remembers the bottom inset of the window and consumes the insets.
     */
    public static WindowInsetsCompat handleWindowInsets(EditorRootView target, View view, WindowInsetsCompat insetsA) {
        target.insetsBottom = insetsA.getInsets(519).bottom;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackAdapter(0b10001, this));

        try {
            // If no state handler is found, the stack trace is printed and the view works without
            // progress events, so input stays enabled.
            StateHandler.findInViewContext(getContext()).registerSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            StateHandler.findInViewContext(getContext()).unregisterSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, this returns true and swallows every touch.
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true while disabled takes every gesture away from the children.
        return !isEnabled() || super.onTouchEvent(event);
    }

    @OnEvent({
            "ProgressState.EXPORT_START",
            "ProgressState.EXPORT_FINISH"
    })
    public void onExportStateChanged(ProgressState progressState) {
        // Runs for both start and finish, so input turns off when an export starts and back on
        // when it ends.
        setEnabled(!progressState.isExportRunning());
    }

    @OnEvent({
            "ProgressState.LOADING_START",
            "ProgressState.LOADING_FINISH"
    })
    public void onLoadingDataStateChanged(ProgressState progressState) {
        setEnabled(!progressState.isLoadingDataRunning());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        getLocationOnScreen(layoutPosDummy);
        Rect viewRegion = RectRecycler.obtain(
                layoutPosDummy[0],
                layoutPosDummy[1],
                layoutPosDummy[0] + getWidth(),
                layoutPosDummy[1] + getHeight());

        View rootView = getRootView();
        rootView.getLocationOnScreen(layoutPosDummy);
        Rect rootRegion = RectRecycler.obtain(
                layoutPosDummy[0],
                layoutPosDummy[1],
                layoutPosDummy[0] + rootView.getWidth(),
                layoutPosDummy[1] + rootView.getHeight());

        // Lowest screen y that the content may reach before the inset covers it.
        int onscreenMaxY = rootRegion.bottom - insetsBottom;
        int diffY = viewRegion.bottom - onscreenMaxY;
        // Pads only on overlap. Example: root bottom 2000, inset 120 gives 1880; a view bottom of
        // 2000 gives 120 px of padding. A negative difference leaves the padding unchanged.
        if (diffY >= 0) {
            setPadding(0, 0, 0, diffY);
        }

        // Both rects came from the recycler and are returned after use.
        RectRecycler.recycle(rootRegion);
        RectRecycler.recycle(viewRegion);
    }
}
