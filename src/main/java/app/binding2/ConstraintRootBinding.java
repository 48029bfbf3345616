/*
 * Abstract data-binding base that keeps the root ConstraintLayout in a public final field and
 * passes 0 to ViewDataBinding as its count of observed local fields.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
