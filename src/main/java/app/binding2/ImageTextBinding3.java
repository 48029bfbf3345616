package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Image view bound to a label string set through setLabel.
 */
public abstract class ImageTextBinding3 extends n_2 {

    public static final int defaultTag = 0;

    public final AppCompatImageView imageView;

    public String label;

    public abstract void setLabel(final String s);

    public ImageTextBinding3(final f_2 component, final View view, final AppCompatImageView imageView) {
        // Zero observed fields.
        super(component, view, 0);
        this.imageView = imageView;
    }
}
