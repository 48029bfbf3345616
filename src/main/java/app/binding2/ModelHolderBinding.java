package app.binding2;

import android.view.View;

import androidx.databinding.n_2;

import app.model.wrapper.ConfigHolder;

/**
 * Base binding with no fixed view references.
 */
public abstract class ModelHolderBinding extends n_2 {
    public ConfigHolder model;

    /**
     * The caller chooses the observable slot count.
     */
    public ModelHolderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ConfigHolder model);
}
