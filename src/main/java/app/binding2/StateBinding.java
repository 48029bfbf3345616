package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.recommend.adsession.AdSessionRecommendProductItem;

/**
 * Wraps an included ProductItemBinding for an ad-session recommended product. It allows one
 * observable slot.
 */
public abstract class StateBinding extends ViewDataBinding {
    public final ProductItemBinding stateHolder;
    public AdSessionRecommendProductItem model;

    public StateBinding(DataBindingComponent bindingComponent, View view, ProductItemBinding productItemBinding) {
        super(bindingComponent, view, 1);
        this.stateHolder = productItemBinding;
    }

    public abstract void setModel(AdSessionRecommendProductItem adSessionRecommendProductItem);
}
