/*
 * Holds the views of a price detail layout together with the PriceBadgesItem it shows: a root, a
 * divider, two ProductCardBase sections, a ToolbarBinding7 header and four text views. setItem is
 * left to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.price.PriceBadgesItem;

public abstract class DetailItemBinding2 extends ViewDataBinding {
    public final ToolbarBinding7 headerSection;
    public final AppCompatTextView countText;
    public final View divider;
    public final ProductCardBase startSection;
    public final ProductCardBase endSection;
    public final AppCompatTextView priceText;
    public final ConstraintLayout rootView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public PriceBadgesItem item;

    public DetailItemBinding2(DataBindingComponent component, View view, ConstraintLayout constraintLayout, View view2, ProductCardBase productChoiceSection, ProductCardBase productChoiceSection2, ToolbarBinding7 toolbarInfoSection, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView quantityCounterSection) {
        // The 3 reserves three local observable-field slots in ViewDataBinding for change
        // tracking.
        super(component, view, 3);
        this.rootView = constraintLayout;
        this.divider = view2;
        this.startSection = productChoiceSection;
        this.endSection = productChoiceSection2;
        this.headerSection = toolbarInfoSection;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.countText = quantityCounterSection;
    }

    public abstract void setItem(PriceBadgesItem priceBadgesItem);
}
