/*
 * Holds a FrameLayout, an image view and three text views with a ProductInfo2 slot for a bound
 * product layout; subclasses implement setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.productlist.ProductInfo2;

public abstract class FrameImageBinding extends androidx.databinding.ViewDataBinding {

    public ProductInfo2 item;

    public final FrameLayout frameLayout;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView badgeView;

    public FrameImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView imageView, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView badgeView) {
        // Reserves no observable-field slots, so nothing in this base can be registered with
        // updateRegistration.
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    public abstract void setItem(ProductInfo2 item);
}
