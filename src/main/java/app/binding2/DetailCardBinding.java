package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui.ProductItemState;

/**
 * Holds product card views for a ProductItemState. Passing 2 to super reserves two observable
 * local-field slots for the subclass.
 */
public abstract class DetailCardBinding extends ViewDataBinding {
    public final AppCompatTextView badgeView;
    public final ConstraintLayout rootLayout;
    public ProductItemState item;
    public final AppCompatImageView imageView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public abstract void setItem(ProductItemState productItemState);

    public DetailCardBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout rootLayout, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView badgeView) {
        super(dataBindingComponent, view, 2);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }
}
