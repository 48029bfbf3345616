package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import app.filter.presenter.ExhibitionDetailData;

/**
 * Hosts two included layouts, a quick filter header and a quick sort bar, both driven by the same
 * ExhibitionDetailData.
 */
public final class QuickFilterBinding extends LinearHostBinding
{

    public static final ViewDataBinding.IncludedLayouts includeMap;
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
        // Setting k to this links each child binding to its parent.
        if (header != null) {
            header.k = this;
        }
        container.setTag(null);
        container3 = (FrameLayout)bindings[0];
        container3.setTag(null);
        quickSortInclude = (ItemLayoutBinding)bindings[3];
        if (quickSortInclude != null) {
            quickSortInclude.k = this;
        }
        setRootTag(view);
        q();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Child bindings need the same lifecycle owner for their LiveData to update; both includes
        // are assumed non-null here.
        header.setLifecycleOwner(lifecycleOwner);
        quickSortInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(ExhibitionDetailData exhibitiondetaildata)
    {
        model = exhibitiondetaildata;
        synchronized (this)
        {
            // Bit 4 is the model; i pushes it to both includes when 4 or 8 is set.
            dirtyFlags = dirtyFlags | 4L;
        }
        g(115);
        y();
    }

    @Override
    public final boolean v(int i, int j, Object obj)
    {
        switch (i)
        {
        default:
            return false;

        // Slot 0 is the header include, but i never registers it, so bit 1 is not read by i.
        case 0:
            obj = (HeaderViewModelBinding)obj;
            break;
        }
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
    public final void i()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        ExhibitionDetailData exhibitiondetaildata1 = model;
        if ((l & 12L) != 0L)
        {
            header.setViewModel(exhibitiondetaildata1);
            quickSortInclude.setLayoutModel(exhibitiondetaildata1);
        }
        // Children are always run after the parent so their own pending changes are applied even
        // when the parent had none.
        header.j();
        quickSortInclude.j();
    }

    @Override
    public final boolean o()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        if (header.o()) {
            return true;
        }
        if (quickSortInclude.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void q()
    {
        synchronized (this)
        {
            // Bit 8 means full rebind; children are reset too so the whole tree refreshes.
            dirtyFlags = 8L;
        }
        header.q();
        quickSortInclude.q();
        y();
    }

    static 
    {
        includeMap = new ViewDataBinding.IncludedLayouts(4);
        // Both includes are inside index 1, the LinearLayoutCompat, at binding indices 2 and 3.
        includeMap.a(1, new int[] {
            2, 3
        }, new int[] {
            R.layout.layout_quick_filter, R.layout.layout_quick_sort_product_count
        }, new String[] {
            "layout_quick_filter", "layout_quick_sort_product_count"
        });
    }
}
