/*
 * Abstract binding that holds a UserInfoFixedItemViewModel and leaves setItem to a subclass; the
 * constructor passes the observable slot count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.userinfo.fixed.UserInfoFixedItemViewModel;

public abstract class ItemFieldBinding extends ViewDataBinding {
    public UserInfoFixedItemViewModel item;

    public abstract void setItem(UserInfoFixedItemViewModel item);

    public ItemFieldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
