/*
 * Abstract data-binding base that passes the component, the root view and the observable-slot
 * count unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBinding extends ViewDataBinding {

    public ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
