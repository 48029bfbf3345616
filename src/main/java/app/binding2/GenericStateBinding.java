/*
 * Abstract binding that declares no views and holds a RegisterItem state for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.anniversary.RegisterItem;

public abstract class GenericStateBinding extends ViewDataBinding {

    public RegisterItem mState;

    public GenericStateBinding(Object _bindingComponent, View _root, int index) {
        // The third argument is passed through as the local observable slot count.
        super(_bindingComponent, _root, index);
    }

    public abstract void setState(@Nullable RegisterItem state);

}
