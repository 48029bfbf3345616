/*
 * Abstract binding base holding one linear layout container and a ValidationPair model, which a
 * subclass sets through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import receiverform.ValidationPair;

public abstract class ContainerLinearBinding extends ViewDataBinding {

    public final LinearLayoutCompat container;

    public ValidationPair model;

    public ContainerLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayoutCompat container) {
        // No observable local fields are tracked by this binding.
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setModel(ValidationPair model);
}
