/*
 * Abstract binding for a coupon item: a FlowLayout of tags, an icon and four text views, bound to
 * a CouponItemUi through setModel. One observable field is tracked, so a concrete subclass can
 * register one observable from the model for change callbacks.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.coupon.item.CouponItemUi;

public abstract class TagListBinding2 extends ViewDataBinding {

    /**
     * FlowLayout places its children in rows and wraps to a new row when the current one is full.
     */
    public final FlowLayout tagLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView badgeView;

    public CouponItemUi model;

    public TagListBinding2(DataBindingComponent bindingComponent,
            View root,
            FlowLayout tagLayout,
            AppCompatImageView iconView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            AppCompatTextView priceView,
            AppCompatTextView badgeView) {
        super(bindingComponent, root, 1);
        this.tagLayout = tagLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    public abstract void setModel(CouponItemUi model);

}
