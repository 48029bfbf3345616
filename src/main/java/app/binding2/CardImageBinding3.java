/*
 * Abstract base for a binding that shows an ImageUrl item in a card view holding an image view;
 * subclasses store the item and bind it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.image2.ImageUrl;

public abstract class CardImageBinding3 extends androidx.databinding.ViewDataBinding {

    public ImageUrl item;
    public final CardView cardView;
    public final AppCompatImageView imageView;

    public abstract void setItem(ImageUrl item);


    public CardImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView, AppCompatImageView imageView) {
        // Passes zero observable slots, so the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
