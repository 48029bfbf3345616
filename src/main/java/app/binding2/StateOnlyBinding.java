/*
 * Abstract binding that declares no views and holds an ItemState for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selectable.ItemState;

public abstract class StateOnlyBinding extends ViewDataBinding {

    public ItemState mState;

    public StateOnlyBinding(Object _bindingComponent, View _root, int index) {
        // index becomes the local observable slot count.
        super(_bindingComponent, _root, index);
    }

    public abstract void setState(@Nullable ItemState state);

}
