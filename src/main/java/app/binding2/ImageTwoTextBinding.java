package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import miretec.MireTecProductItem;

/**
 * Base for a best-product row with an image and two texts.
 */
public abstract class ImageTwoTextBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public MireTecProductItem item;

    /**
     * The binding component comes last here, unlike most sibling constructors.
     */
    public ImageTwoTextBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, DataBindingComponent bindingComponent)
    {
        // One observable local field is tracked on the item.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(MireTecProductItem item);
}
