/*
 * Declares an abstract data binding for an item with icon and badge images, title, subtitle and
 * price texts inside a LinearLayoutCompat, bound to an ItemActionViewModel through setDetailInfo.
 * The constructor keeps each view in a final field, and a concrete subclass performs the binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.state.ItemActionViewModel;

public abstract class DetailInfoBinding extends ViewDataBinding {

    public ItemActionViewModel detailInfo;

    public final AppCompatImageView iconView;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final LinearLayoutCompat rootLayout;

    /**
     * The root view comes first and the binding component last, the reverse of the order the super
     * constructor takes them, so callers must pass them in this order.
     */
    public DetailInfoBinding(final View rootView, final AppCompatImageView iconView, final AppCompatImageView badgeView,
                             final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView priceView,
                             final LinearLayoutCompat rootLayout, final DataBindingComponent component) {
        // Reserves 4 observable field slots in the base binding, which the subclass's
        // onFieldChange handling can use.
        super(component, rootView, 4);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    public abstract void setDetailInfo(ItemActionViewModel detailInfo);

}
