package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Base binding of a coupon exhibition price row: the row layout, its title text and the divider.
 */
public abstract class CouponExhibitionBase extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView titleView;
    public final View viewDivider;

    protected CouponExhibitionBase(DataBindingComponent fxcomponent, View fview, LinearLayoutCompat rootLayout, AppCompatTextView titleView, View viewDivider) {
        super(fxcomponent, fview, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.viewDivider = viewDivider;
    }
}
