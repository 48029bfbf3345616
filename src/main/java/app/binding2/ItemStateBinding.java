package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import search.CollectionItemViewModel;

/**
 * Binding whose layout reads a CollectionItemViewModel through the state field.
 */
public abstract class ItemStateBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    public CollectionItemViewModel state;

    public ItemStateBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    /**
     * Subclasses store the state and request a rebind.
     */
    public abstract void setState(final CollectionItemViewModel state);
}
