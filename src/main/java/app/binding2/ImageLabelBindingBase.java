package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import app.trial.state.TrialItem;

/**
 * Base binding of an image label tag; holds the bound trial item.
 */
public abstract class ImageLabelBindingBase extends ViewDataBinding {
    protected TrialItem mImageLabelModel;

    protected ImageLabelBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setImageLabelModel(TrialItem imageLabelModel);
}
