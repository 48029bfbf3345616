/*
 * Base data binding for a FrameLayout containing an image, a title, an option text and a price
 * text, with a DeliveryItem view model that a subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import delivery.DeliveryItem;

public abstract class ReviewPanelBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageView;
    public final FrameLayout rootFrame;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tvOption;
    public final AppCompatTextView tvPrice;
    public DeliveryItem finalViewModel;

    public ReviewPanelBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final FrameLayout frameLayout, final AppCompatImageView imageView, final AppCompatTextView titleText, final AppCompatTextView tvOption, final AppCompatTextView tvPrice) {
        // No local observable fields are reserved; the views are stored exactly as the inflating
        // subclass maps them.
        super(bindingComponent, view, 0);
        this.rootFrame = frameLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.tvOption = tvOption;
        this.tvPrice = tvPrice;
    }

    public abstract void setViewModel(final DeliveryItem p0);
}
