/*
 * Abstract base whose subclasses supply setModel; it keeps the included TextSelectBinding in
 * stateHolder and the bound AdSessionRecommendProductItem in model, both public.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.recommend.adsession.AdSessionRecommendProductItem;

/**
 * Wraps an included TextSelectBinding for an ad-session recommended product. It allows one
 * observable slot.
 */
public abstract class StateBinding extends ViewDataBinding {
    public final TextSelectBinding stateHolder;
    public AdSessionRecommendProductItem model;

    public StateBinding(DataBindingComponent bindingComponent, View view, TextSelectBinding productItemBinding) {
        super(bindingComponent, view, 1);
        this.stateHolder = productItemBinding;
    }

    public abstract void setModel(AdSessionRecommendProductItem adSessionRecommendProductItem);
}
