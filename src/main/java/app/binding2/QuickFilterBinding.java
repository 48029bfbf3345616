/*
 * Binds a frame that holds two included layouts, a quick-filter header and a sort/product-count
 * bar, and gives both the same exhibition model. setModel or setVariable with id 115 stores the
 * model. executeBindings passes it to both includes only when the model changed or everything was
 * invalidated, and it flushes both includes on every pass. A change reported for the header in
 * slot 0 sets a dirty bit but leads to no extra work here.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import app.filter.presenter.ExhibitionDetailData;

public final class QuickFilterBinding extends LinearHostBinding
{

    /**
     * Both includes sit under the linear container at slot 1: the header in slot 2 and the sort
     * bar in slot 3. Slot 0 is the root frame.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap;
    /**
     * Dirty bits: 1 means a header change was reported, 4 means a new model was set and 8 means
     * everything was invalidated. Bit 2 is never set.
     */
    public long dirtyFlags;
    public final FrameLayout container3;
    public final ItemLayoutBinding quickSortInclude;

    public QuickFilterBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includeMap, null));
    }

    private QuickFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (HeaderViewModelBinding)bindings[2], (LinearLayoutCompat)bindings[1]);
        dirtyFlags = -1L;
        if (header != null) {
            setContainedBinding(header);
        }
        container.setTag(null);
        container3 = (FrameLayout)bindings[0];
        container3.setTag(null);
        quickSortInclude = (ItemLayoutBinding)bindings[3];
        if (quickSortInclude != null) {
            setContainedBinding(quickSortInclude);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        quickSortInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(ExhibitionDetailData exhibitiondetaildata)
    {
        model = exhibitiondetaildata;
        synchronized (this)
        {
            // Bit 4 falls inside mask 12 in executeBindings, so the next pass passes the new model
            // to both includes.
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // Only slot 0 is handled. Any other slot returns false.
        switch (i)
        {
        default:
            return false;

        case 0:
            obj = (HeaderViewModelBinding)obj;
            break;
        }
        // Only field id 0 is accepted. For example, (0, header, 0) sets bit 1 and returns true,
        // while (0, header, 5) returns false.
        if (j != 0) {
            return false;
        }
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        return true;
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
        ExhibitionDetailData exhibitiondetaildata1 = model;
        // Mask 12 means 4 or 8. Bit 1 alone skips this block, because the header update is flushed
        // by executeBindingsOn below.
        if ((l & 12L) != 0L)
        {
            header.setViewModel(exhibitiondetaildata1);
            quickSortInclude.setLayoutModel(exhibitiondetaildata1);
        }
        executeBindingsOn(header);
        executeBindingsOn(quickSortInclude);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (quickSortInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 8 alone satisfies mask 12, so the first pass passes the model, even a null
            // model, to both includes.
            dirtyFlags = 8L;
        }
        header.invalidateAll();
        quickSortInclude.invalidateAll();
        requestRebind();
    }

    static 
    {
        includeMap = new ViewDataBinding.IncludedLayouts(4);
        includeMap.setIncludes(1, new String[] { "layout_quick_filter", "layout_quick_sort_product_count" }, new int[] { 2, 3 }, new int[] { R.layout.layout_quick_filter, R.layout.layout_quick_sort_product_count });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ExhibitionDetailData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
