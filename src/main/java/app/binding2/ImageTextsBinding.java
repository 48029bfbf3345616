/*
 * Holds an image and four text views (title, subtitle, info and value) for an ImageTextItem;
 * subclasses implement setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imagetext.ImageTextItem;

public abstract class ImageTextsBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView valueText;
    public ImageTextItem viewModel;

    /**
     * Unlike the other bindings here, the component comes last in the argument list and is moved
     * to the front for super.
     */
    public ImageTextsBinding(View view, AppCompatImageView image, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView infoText, AppCompatTextView valueText, DataBindingComponent component) {
        // No observable slots are reserved, so subclasses cannot register observables.
        super(component, view, 0);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(ImageTextItem viewModel);
}
