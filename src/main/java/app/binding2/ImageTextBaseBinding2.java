/*
 * Abstract binding base that holds one image and one title view, with zero observable local fields
 * and no data variable of its own.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageTextBaseBinding2 extends androidx.databinding.ViewDataBinding {

    public ImageTextBaseBinding2(View root, AppCompatImageView image, AppCompatTextView title, androidx.databinding.DataBindingComponent root2) {
        super(root2, root, 0);
        this.image = image;
        this.title = title;
    }
    public static final int BINDING_INDEX = 0;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
}
