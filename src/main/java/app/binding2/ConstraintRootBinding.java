package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Base for bindings whose layout root is a ConstraintLayout, which is exposed for the subclass to
 * bind.
 */
public abstract class ConstraintRootBinding extends n_2 {

    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(f_2 bindingComponent, View root, ConstraintLayout rootLayout) {
        // Zero local observable fields are registered.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
