package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import scroll.ScrollState;

/**
 * Base binding of a frame holding one list, plus the bound scroll state.
 */
public abstract class RecyclerFrameBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerList;

    protected ScrollState model;

    protected RecyclerFrameBindingBase(DataBindingComponent bindingComponent, View view, RecyclerView recyclerList) {
        super(bindingComponent, view, 1);
        this.recyclerList = recyclerList;
    }

    public abstract void setModel(ScrollState scrollState);
}
