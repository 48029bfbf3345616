/*
 * Abstract binding that keeps direct references to a card layout's CardView, image view and two
 * text views, plus the ProductCard item; a concrete subclass implements setItem to push the item
 * into those views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.card.ProductCard;

public abstract class CardItemBinding2 extends ViewDataBinding {

    public ProductCard item;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public CardItemBinding2(DataBindingComponent component, View root, CardView cardView, AppCompatImageView imageView,
            AppCompatTextView titleView, AppCompatTextView subtitleView) {
        // The 0 passed up means no observable fields of the item are watched, so the views refresh
        // only through setItem.
        super(component, root, 0);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(ProductCard item);
}
