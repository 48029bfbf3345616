package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Base holding a horizontal scroll view between left and right frames. It has no view model.
 */
public abstract class TabScrollBindingBase extends androidx.databinding.n_2 {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final HorizontalScrollView scrollView;

    public TabScrollBindingBase(final androidx.databinding.f_2 bindingComponent, final View view, final FrameLayout leftFrame, final FrameLayout rightFrame, final HorizontalScrollView scrollView) {
        super(bindingComponent, view, 0);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.scrollView = scrollView;
    }
}
