package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.gift.coupon.InfoState;

/**
 * Base binding of a coupon info row: the row layout, its icon, four text lines and the divider, plus
 * the bound info state.
 */
public abstract class CouponItemBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final AppCompatTextView line1;
    public final AppCompatTextView line2;
    public final AppCompatTextView line3;
    public final AppCompatTextView line4;
    public final View divider;

    protected InfoState state;

    protected CouponItemBindingBase(DataBindingComponent bindingComponent, View root0, LinearLayoutCompat root, AppCompatImageView icon, AppCompatTextView line1, AppCompatTextView line2, AppCompatTextView line3, AppCompatTextView line4, View divider) {
        super(bindingComponent, root0, 0);
        this.root = root;
        this.icon = icon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.divider = divider;
    }

    public abstract void setState(InfoState state);
}
