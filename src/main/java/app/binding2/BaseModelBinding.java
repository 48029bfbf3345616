/*
 * Abstract binding that holds a UserInfoCenteredItemViewModel stored by subclasses through
 * setViewModel; the constructor passes the component, the root view and the field count straight
 * to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.userinfo.UserInfoCenteredItemViewModel;

public abstract class BaseModelBinding extends ViewDataBinding {
    public UserInfoCenteredItemViewModel viewModel;

    public abstract void setViewModel( UserInfoCenteredItemViewModel userInfoCenteredItemViewModel);

    public BaseModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
