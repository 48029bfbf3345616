/*
 * Binds one filter list row: the title text shows the item's parent id, and a click on the root
 * sends an ItemClickEvent for this item to the item's event notifier. The item is set through
 * setViewModel or through setVariable with id 115. This binding observes no fields, so a rebind
 * happens only after setViewModel or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import filter.state.FilterEvent;
import callback.ClickHandler;
import app.search.filter.FilterItem2;
import textutils.TextBindingAdapter;

public final class ChildListBinding extends ConstrainedListBinding
    implements ClickHandler.ClickListener
{

    /**
     * Maps the child list's view id to binding slot 3. Slots 0 to 2 are the outer layout, the row
     * root and the title.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty bits: 1 means a new item was set and 2 means everything was invalidated.
     */
    public long dirtyFlags;
    public final ClickHandler clickListener;

    public ChildListBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private ChildListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (ConstraintLayout)bindings[1], (RecyclerView)bindings[3], (AppCompatTextView)bindings[2]);
        dirtyFlags = -1L;
        root.setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Created once and passed to root.setOnClickListener, so it is a View.OnClickListener. It
        // calls back into onClick on this binding.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(FilterItem2 filteritem2)
    {
        this.viewModel = filteritem2;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick(int i)
    {
        // The item is read when the click happens, so a click after setViewModel(null) does
        // nothing.
        FilterItem2 filteritem2 = this.viewModel;
        if (filteritem2 != null) {
            filteritem2.getEventNotifier().onEntityUpdated(new FilterEvent.ItemClickEvent(filteritem2));
        }
    }

    @Override
    public final void executeBindings()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        FilterItem2 filteritem2 = this.viewModel;
        // Mask 3 rebinds the title on a new item or a full invalidate. With a null item, null is
        // bound to the title.
        long l1 = l & 3L;
        String parentId = l1 != 0L && filteritem2 != null ? filteritem2.getParentId() : null;
        // The listener is attached only on a full invalidate. It does not need rebinding because
        // onClick reads the current item itself.
        if ((l & 2L) != 0L) {
            root.setOnClickListener(clickListener);
        }
        if (l1 != 0L) {
            TextBindingAdapter.bindText(titleText, parentId);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 alone also satisfies mask 3, so a full invalidate sets both the listener and
            // the title.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // No observable fields are registered, so every notification is rejected.
        return false;
    }

    static 
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_child, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((FilterItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
