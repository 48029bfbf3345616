/*
 * Abstract base for bindings that show a PriceSummaryItem in a layout with an icon, a badge, a tag
 * row, a RecyclerView and an empty-state text. Subclasses pass these views in and implement
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.price.PriceSummaryItem;

public abstract class BaseListBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatImageView badgeView;
    public final LinearLayoutCompat tagLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyView;


    public PriceSummaryItem item;

    public BaseListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
    AppCompatImageView iconView, AppCompatImageView badgeView,
    LinearLayoutCompat tagLayout, RecyclerView recyclerView, AppCompatTextView emptyView) {
        // The 2 reserves two local observable slots in ViewDataBinding for subclasses to fill with
        // updateRegistration.
        super(bindingComponent, view, 2);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.tagLayout = tagLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setItem(PriceSummaryItem item);

}
