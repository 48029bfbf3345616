package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base binding of the image skeleton placeholder: four frames and eight placeholder views.
 */
public abstract class SkeletonImageBindingBase extends ViewDataBinding {
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final FrameLayout frame4;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;

    protected SkeletonImageBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8) {
        super(bindingComponent, root, 0);
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
    }
}
