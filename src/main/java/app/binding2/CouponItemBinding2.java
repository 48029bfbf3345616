/*
 * Declares an abstract data binding for a row with a close button, an icon, title and subtitle
 * texts and a divider, bound to a ReviewInfo through setCoupon. The constructor only keeps the
 * passed views as final fields, and filling them from the model is left to a concrete subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import reviewcomment.ReviewInfo;

public abstract class CouponItemBinding2 extends ViewDataBinding {

    public ReviewInfo coupon;

    public final AppCompatImageButton closeButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View divider;

    public CouponItemBinding2(final DataBindingComponent component, final View rootView, final AppCompatImageButton closeButton,
                              final AppCompatImageView iconView, final AppCompatTextView titleView, final AppCompatTextView subtitleView,
                              final View divider) {
        // Zero observable fields, so the base class registers no field listeners for this binding.
        super(component, rootView, 0);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setCoupon(ReviewInfo coupon);

}
