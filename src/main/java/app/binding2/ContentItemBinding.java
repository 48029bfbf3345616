/*
 * Abstract binding for a content entry with an image and two text views, with a ContentModel
 * applied through setContent; the binding component is the last constructor argument, not the
 * first.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import content.ContentModel;

public abstract class ContentItemBinding extends ViewDataBinding {
    public ContentModel content;
    public final AppCompatImageView image;
    public final AppCompatTextView label;
    public final AppCompatTextView caption;

    public ContentItemBinding(View view, AppCompatImageView image, AppCompatTextView label, AppCompatTextView caption, DataBindingComponent f) {
        // Reserves one local observable field slot.
        super(f, view, 1);
        this.image = image;
        this.label = label;
        this.caption = caption;
    }

    public abstract void setContent(ContentModel content);

}
