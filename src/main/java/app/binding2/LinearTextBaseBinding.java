/*
 * Holds a linear layout and its title text view for subclasses. It keeps no bound variable and
 * reserves no observable slots, since the superclass is given a count of 0.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBaseBinding extends ViewDataBinding {

    public static final int viewIdCount;
    public final AppCompatTextView titleText;
    public final LinearLayoutCompat layout;

    static {
        viewIdCount = 0;
    }

    public LinearTextBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat layout,
            AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.titleText = titleText;
    }
}
