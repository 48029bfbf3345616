/*
 * Abstract binding that holds a ReviewInfo view model set by subclasses through setViewModel;
 * construction goes straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import reviewcomment.ReviewInfo;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
    public ReviewInfo viewModel;

    public abstract void setViewModel( ReviewInfo obj);

    public ViewModelBaseBinding(Object obj, View view,  int i) {
        super(obj, view, i);
    }
}
