/*
 * Abstract binding over a single AppCompatImageView with no observable local fields. Subclasses
 * implement setLabel to keep a string in label and bind it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    public static final int defaultTag = 0;

    public final AppCompatImageView imageView;

    public String label;

    public abstract void setLabel(final String s);

    public ImageTextBinding3(final DataBindingComponent component, final View view, final AppCompatImageView imageView) {
        super(component, view, 0);
        this.imageView = imageView;
    }
}
