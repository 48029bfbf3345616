/*
 * Declares a row binding with left and right icons and title, subtitle and count texts inside a
 * LinearLayoutCompat, fed by an app.item2 ItemViewModel that the implementing class stores.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.item2.ItemViewModel;

public abstract class ImageTextBinding9 extends ViewDataBinding {
    public ItemViewModel viewModel;

    public final AppCompatTextView titleText;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView countText;

    public final LinearLayoutCompat container;

    /**
     * The parameter order differs from the field order and puts the component last, so callers
     * must pass the views in exactly this sequence.
     */
    public ImageTextBinding9(View rootView, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText, LinearLayoutCompat container, DataBindingComponent bindingComponent) {
        // One observable slot is reserved for the implementing class.
        super(bindingComponent, rootView, 1);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.container = container;
    }

    public abstract void setViewModel(ItemViewModel paramViewModel);
}
