/*
 * Declares an abstract data binding with a CardView and an image view that takes a String title
 * through setTitle. The constructor stores both views, and a concrete subclass applies the title.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleCardBinding extends ViewDataBinding {

    public String title;

    public final CardView cardView;
    public final AppCompatImageView imageView;

    public TitleCardBinding(final DataBindingComponent component, final View rootView, final CardView cardView, final AppCompatImageView imageView) {
        // No observable field slots are reserved.
        super(component, rootView, 0);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    public abstract void setTitle(String title);

}
