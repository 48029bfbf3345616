/*
 * Abstract binding with no view fields of its own and one ObservableStateHolder variable set
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.state2.ObservableStateHolder;

public abstract class SelectionBinding extends ViewDataBinding {

    public ObservableStateHolder item;

    public SelectionBinding(Object obj, View view, int i) {
        // The component, view and slot count go straight to the base constructor.
        super(obj, view, i);
    }

    public abstract void setItem(ObservableStateHolder observableStateHolder);
}
