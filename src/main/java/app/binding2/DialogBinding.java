/*
 * Abstract binding built from an untyped binding component that declares only a DialogViewModel
 * field and its setter for subclasses to fill in.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.holder3.DialogViewModel;

public abstract class DialogBinding extends ViewDataBinding {
    public DialogViewModel viewModel;
    public DialogBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(DialogViewModel cVar);

}
