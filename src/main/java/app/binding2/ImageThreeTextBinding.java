/*
 * Keeps an image with title, subtitle and caption text views for a concrete binding that takes an
 * ArtistCheckItemViewModel through setItem. The views are passed root first and binding component
 * last.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import artist.check.ArtistCheckItemViewModel;

public abstract class ImageThreeTextBinding extends ViewDataBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView caption;
    public ArtistCheckItemViewModel mItem;

    public ImageThreeTextBinding(View _root
        , AppCompatImageView image
        , AppCompatTextView title
        , AppCompatTextView subtitle
        , AppCompatTextView caption
        , DataBindingComponent _bindingComponent
    ) {
        // Two observable local field slots, ids 0 and 1, are reserved for the subclass's
        // updateRegistration calls.
        super(_bindingComponent, _root, 2);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public abstract void setItem(ArtistCheckItemViewModel item);
}
