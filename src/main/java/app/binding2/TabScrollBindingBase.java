/*
 * Holds the views of a horizontal scroll layout flanked by two frames. It has no bound variables
 * and no local observable fields, so subclasses only supply the views through the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public abstract class TabScrollBindingBase extends androidx.databinding.ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final HorizontalScrollView scrollView;

    public TabScrollBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final FrameLayout leftFrame, final FrameLayout rightFrame, final HorizontalScrollView scrollView) {
        super(bindingComponent, view, 0);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.scrollView = scrollView;
    }
}
