/*
 * Abstract binding for one CollectionItemViewModel held in state; subclasses implement setState.
 * The static inflate helpers create the binding from its layout without a parent view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import search.CollectionItemViewModel;

public abstract class ItemStateBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    public CollectionItemViewModel state;

    public ItemStateBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public static ItemStateBinding inflate(LayoutInflater inflater) {
        // Delegates to the overload below with the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates item_search_recommend_keyword, one keyword tag of the search recommendations. */
    @Deprecated
    public static ItemStateBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and attachToRoot false, so the returned root view is detached, and
        // layout params from its XML root are not applied.
        return ViewDataBinding.<ItemStateBinding>inflateInternal(inflater, R.layout.item_search_recommend_keyword, null, false, component);
    }

    public abstract void setState(final CollectionItemViewModel state);
}
