/*
 * Declares the base binding for an image-label item bound to a TrialItem through
 * setImageLabelModel; its constructor passes the component object and slot count straight to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.trial.state.TrialItem;

public abstract class ItemImageLabelBinding extends ViewDataBinding {

    public TrialItem imageLabelModel;

    public ItemImageLabelBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    public abstract void setImageLabelModel(TrialItem viewModel);
}
