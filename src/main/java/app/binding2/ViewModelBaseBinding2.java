/*
 * Abstract data binding that holds a SessionInfo in viewModel and leaves setViewModel and the
 * local field count to subclasses.
 */
package app.binding2;

import android.view.View;

import app.session.SessionInfo;

public abstract class ViewModelBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public SessionInfo viewModel;

    public ViewModelBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SessionInfo viewModel);
}
