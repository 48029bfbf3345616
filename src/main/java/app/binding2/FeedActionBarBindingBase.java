package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import reaction.ReactionItem;

/**
 * Base binding of the feed action bar; holds the bound reaction item.
 */
public abstract class FeedActionBarBindingBase extends ViewDataBinding {
    protected ReactionItem model;

    protected FeedActionBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ReactionItem Model);
}
