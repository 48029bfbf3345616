/*
 * Abstract binding base carrying a ConfigHolder model set through setModel, with no view fields
 * and a caller-chosen local field count passed to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.wrapper.ConfigHolder;

public abstract class ModelHolderBinding extends ViewDataBinding {
    public ConfigHolder model;

    public ModelHolderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ConfigHolder model);
}
