/*
 * Abstract data binding holding a thumbnail image view and a title text view, with no variables.
 * It passes DEFAULT_VALUE, zero, as the superclass's observable count, so subclasses start with no
 * observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailTextBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;

    public final AppCompatImageView thumbnail;
    public final AppCompatTextView titleText;

    public ThumbnailTextBinding(View view, AppCompatImageView appcompatimageview, AppCompatTextView appcompattextview, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, ThumbnailTextBinding.DEFAULT_VALUE);
        this.thumbnail = appcompatimageview;
        this.titleText = appcompattextview;
    }
}
