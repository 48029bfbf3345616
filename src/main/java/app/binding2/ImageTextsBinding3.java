/*
 * Abstract data-binding base that holds an image and three text views for one product item. A
 * subclass sets the item through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recommend4.ProductItem2;

public abstract class ImageTextsBinding3 extends ViewDataBinding {
    public ProductItem2 item;
    public final AppCompatImageView image;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Parameters arrive as image, title, subtitle, price, which differs from the field order, and
     * one observable local field is reserved.
     */
    public ImageTextsBinding3(View _root, AppCompatImageView image, AppCompatTextView titleText
        , AppCompatTextView subtitleText, AppCompatTextView priceText, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 1);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
    public abstract void setItem(ProductItem2 item);
}
