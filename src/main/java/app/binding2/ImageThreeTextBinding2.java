/*
 * Abstract binding base holding one image view and three text views of an inflated layout; it
 * reserves no observable slots and declares no bound variable.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageThreeTextBinding2 extends ViewDataBinding {

    public ImageThreeTextBinding2(View root, AppCompatImageView imageView,
                                  AppCompatTextView firstTextView, AppCompatTextView secondTextView,
                                  AppCompatTextView thirdTextView, DataBindingComponent component) {
        // The root comes first and the component last in this constructor; both are passed on to
        // the superclass in its own order, with zero observable slots.
        super(component, root, 0);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public final AppCompatImageView imageView;

    public final AppCompatTextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public static final int NO_FLAG = 0;
}
