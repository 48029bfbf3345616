/*
 * Abstract data binding that holds an action button and its ConstraintLayout container as final
 * view references, plus a mutable CommentButtonItemViewModel. Subclasses implement setModel to
 * push the model into those views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.productdetail.CommentButtonItemViewModel;

/**
 * Binding for an action button inside a container, driven by a CommentButtonItemViewModel.
 */
public abstract class ButtonBinding9 extends ViewDataBinding {
    public CommentButtonItemViewModel model;
    public final AppCompatButton actionButton;
    public final ConstraintLayout container;

    public ButtonBinding9(DataBindingComponent _bindingComponent, View _root, AppCompatButton actionButton, ConstraintLayout container) {
        // A local field count of 0 means this binding reserves no slots for observable
        // registration.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.container = container;
    }

    public abstract void setModel(CommentButtonItemViewModel model);
}
