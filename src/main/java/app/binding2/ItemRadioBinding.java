/*
 * Declares the base binding for a selectable row with check, selected and arrow icons and a label,
 * bound to a HomeRecommendProductItem set through setRadioModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import homerecommend.product.HomeRecommendProductItem;

public abstract class ItemRadioBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIcon;

    public final AppCompatImageView checkIcon;

    public final AppCompatTextView labelText;

    public final AppCompatImageView selectedIcon;

    public HomeRecommendProductItem radioModel;

    /**
     * The three image views are assigned by position as check, selected and arrow, so callers must
     * keep that order; one observable field slot is reserved.
     */
    public ItemRadioBinding(DataBindingComponent component, View view, AppCompatImageView checkIcon, AppCompatImageView selectedIcon, AppCompatImageView arrowIcon, AppCompatTextView labelText) {
        super(component, view, 1);
        this.checkIcon = checkIcon;
        this.selectedIcon = selectedIcon;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
    }

    public abstract void setRadioModel(HomeRecommendProductItem simpleModel);
}
