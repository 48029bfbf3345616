/*
 * Declares an abstract data binding with one image view that shows a ShortCutItem given through
 * setContent. A concrete subclass implements the binding, and the base class reserves no
 * observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shortcut.ShortCutItem;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public ShortCutItem content;

    public final AppCompatImageView imageView;

    public ImageOnlyBinding(final DataBindingComponent component, final View rootView, final AppCompatImageView imageView) {
        super(component, rootView, 0);
        this.imageView = imageView;
    }

    public abstract void setContent(ShortCutItem content);

}
