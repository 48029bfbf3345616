/*
 * Abstract data-binding holder for a product header with an image and four text views (title,
 * subtitle, price, badge). It is fed by one ProductModel through setModel, which a subclass
 * implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.ProductModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    public ProductModel model;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView badgeView;

    /**
     * Takes the root first and the binding component last, but passes them to ViewDataBinding in
     * its usual order with 0 observable slots.
     */
    public ItemHeaderBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView,
                             AppCompatTextView subtitleView, AppCompatTextView priceView,
                             AppCompatTextView badgeView, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    public abstract void setModel(ProductModel model);
}
