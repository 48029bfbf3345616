/*
 * Abstract binding for an image with a title and a subtitle, holding one CarouselItem variable set
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carousel.CarouselItem;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    public CarouselItem item;

    /**
     * The view comes first and the DataBindingComponent last; no observable slots are reserved.
     */
    public ProfileHeaderBinding4(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.image = appCompatImageView;
        // The first text view becomes the title and the second the subtitle.
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    public abstract void setItem(CarouselItem carouselItem);
}
