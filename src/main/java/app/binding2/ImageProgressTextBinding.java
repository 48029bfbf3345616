package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.artist.ArtistItem;

/**
 * Base for a layout binding with an image, a progress bar and three text views, bound to one
 * ArtistItem.
 */
public abstract class ImageProgressTextBinding extends ViewDataBinding {

    public final AppCompatImageView image;
    public final ProgressBar progressBar;
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public ArtistItem item;

    public ImageProgressTextBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView image, ProgressBar progressBar, AppCompatTextView priceView, AppCompatTextView subtitleView,
                                    AppCompatTextView titleView)
    {
        // Zero observable local fields, so no field of the item is watched for changes.
        super(bindingComponent, root, 0);
        this.image = image;
        this.progressBar = progressBar;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Subclasses store the item and request a rebind.
     */
    public abstract void setItem(ArtistItem item);
}
