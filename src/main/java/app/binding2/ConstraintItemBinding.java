package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing only the root ConstraintLayout.
 */
public abstract class ConstraintItemBinding extends ViewDataBinding {

    public static final int sIncludeId = 0;

    public final ConstraintLayout rootLayout;

    public ConstraintItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        // No observable fields and no variables.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    /** Inflates layout_split_square_image, a bare ConstraintLayout, into its ConstraintBinding implementation. */
    public static ConstraintItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.layout_split_square_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConstraintBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, (ConstraintLayout) root);
    }
}
