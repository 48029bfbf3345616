/*
 * Abstract binding base for an order-detail row made of an included header binding, an icon and
 * three text views. A subclass implements setItem to bind an OrderDetailItem2, which is held in
 * callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import orderdetail.OrderDetailItem2;

public abstract class DiscountBinding extends ViewDataBinding
{
    public final AppCompatTextView detailView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final TextImageBinding headerView;
    public OrderDetailItem2 callback;
    
    public DiscountBinding(final DataBindingComponent dataBindingComponent, final View view, final TextImageBinding headerView, final AppCompatImageView iconView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView detailView) {
        // The 2 passed to ViewDataBinding reserves two observable local fields for a subclass to
        // register through updateRegistration.
        super(dataBindingComponent, view, 2);
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
    
    public abstract void setItem(final OrderDetailItem2 p0);
}
