package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Single text label binding with no variables.
 */
public abstract class LabelBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    public final AppCompatTextView titleView;

    public LabelBinding(DataBindingComponent root, View v1, AppCompatTextView midLabel) {
        // Zero observed fields.
        super(root, v1, 0);
        this.titleView = midLabel;

    }

}
