/*
 * Abstract data binding base exposing a constraint container and a linear layout, with a
 * CommentContainerItemViewModel variable that a subclass applies through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.productdetail.CommentContainerItemViewModel;

public abstract class ConstraintLinearBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final LinearLayoutCompat linearLayout;

    public CommentContainerItemViewModel model;

    public ConstraintLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container, LinearLayoutCompat linearLayout) {
        // One local field slot is reserved, so a subclass can register one observable from the
        // model for change callbacks.
        super(bindingComponent, root, 1);
        this.container = container;
        this.linearLayout = linearLayout;
    }

    public abstract void setModel(CommentContainerItemViewModel model);
}
