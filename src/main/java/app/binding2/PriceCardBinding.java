/*
 * Abstract data-binding holder for a card with an icon and title, subtitle and price text views.
 * All of them are bound from one DeepLinkInfo set through setItem, which a subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import deeplink2.DeepLinkInfo;

public abstract class PriceCardBinding extends ViewDataBinding {
    public DeepLinkInfo item;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;

    /**
     * The root comes first and the binding component last; the super call reorders them for
     * ViewDataBinding and reserves no observable slots.
     */
    public PriceCardBinding(View root, AppCompatImageView iconView, AppCompatTextView titleView,
                            AppCompatTextView subtitleView, AppCompatTextView priceView,
                            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    public abstract void setItem(DeepLinkInfo item);
}
