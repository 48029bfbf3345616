/*
 * Abstract binding holding a BannerModel item with an abstract setter; its constructor passes the
 * binding component, root and local field count unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shopcategory.BannerModel;

public abstract class StateBaseBinding extends ViewDataBinding {

    // field
    public BannerModel item;

    public abstract void setItem(@Nullable BannerModel item);

    public StateBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
