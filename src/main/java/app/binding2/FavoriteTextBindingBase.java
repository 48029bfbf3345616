package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import favorite.FavoriteLabel;

/**
 * Base binding of a favourite label text; holds the bound label state.
 */
public abstract class FavoriteTextBindingBase extends ViewDataBinding {
    protected FavoriteLabel valueState;

    protected FavoriteTextBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setValue(FavoriteLabel label);
}
