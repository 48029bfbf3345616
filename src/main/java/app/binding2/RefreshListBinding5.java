/*
 * Binds a banner list screen: a toolbar with a back action and a title, a swipe-to-refresh layout,
 * and an included loading layout. Each pass reads the view model's list state and subscribes to
 * three of its observables: loading drives the refresh spinner, success drives the network status
 * of the include, and status drives the toolbar title. A change to one of them sets its own dirty
 * bit, so only the matching view is rebound. A pull to refresh clears the items, sets loading to
 * true and asks the view model to load banners again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.home.HomeBannerViewModel;
import callback.RefreshListener;
import app.products.ListState;
import app.bindings.ToolbarBindingsKt;

public final class RefreshListBinding5 extends ToolbarListBinding4
    implements RefreshListener.RefreshCallback
{

    /**
     * Slot 3 holds the included loading layout under the root at slot 0. The list is found by id
     * in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap;
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty bits: 1 comes from slot 0 (the include), 2 from the loading flag, 4 from the success
     * field, 8 from the status field, 16 (0x10) from a new view model and 32 (0x20) from a full
     * invalidate.
     */
    public long dirtyFlags;
    public final SwipeRefreshLayout refreshLayout;
    public final RefreshListener refreshListener;

    public RefreshListBinding5(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includeMap, viewIdMap));
    }

    private RefreshListBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (RecyclerView)bindings[4], (NetworkImageBinding)bindings[3], (Toolbar)bindings[1]);
        dirtyFlags = -1L;
        if (header != null) {
            setContainedBinding(header);
        }
        ((ConstraintLayout)bindings[0]).setTag(null);
        refreshLayout = (SwipeRefreshLayout)bindings[2];
        refreshLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(view);
        // Created once with this binding as its callback. It is attached to the refresh layout
        // only on a full invalidate.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(HomeBannerViewModel homebannerviewmodel)
    {
        this.viewModel = homebannerviewmodel;
        synchronized (this)
        {
            // 0x10 is part of each per-field mask, 0x32, 0x34 and 0x38, so a new view model
            // rereads all three fields.
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called for slot 0. Only field id 0 marks bit 1, and the return value tells the framework
     * whether a rebind is needed.
     */
    public final boolean onItemFieldChanged(int i)
    {
        if (i == 0) {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 1, the loading flag. Bit 2 leads to the setRefreshing step through mask
     * 0x32.
     */
    public final boolean onStatusFieldChanged(int i)
    {
        if (i == 0) {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 2, the success field. Bit 4 leads to the network-status step through mask
     * 0x34.
     */
    public final boolean onTitleFieldChanged(int i)
    {
        if (i == 0) {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh()
    {
        // Does nothing without a view model. Setting loading to true also keeps the spinner
        // showing, through the observer on slot 1.
        HomeBannerViewModel homebannerviewmodel = this.viewModel;
        if (homebannerviewmodel != null)
        {
            homebannerviewmodel.getItems().clear();
            homebannerviewmodel.getStatus().getLoading().set(true);
            homebannerviewmodel.loadBanners();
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
        HomeBannerViewModel homebannerviewmodel = this.viewModel;
        String title = null;
        NetworkStatus networkStatus = null;
        boolean refreshing = false;
        // 0x3e covers every bit except 1. A change reported only from the include skips all reads,
        // and the include is still flushed at the end.
        if ((l & 0x3eL) != 0L)
        {
            ListState listState;
            if (homebannerviewmodel != null)
            {
                listState = homebannerviewmodel.getStatus();
            } else
            {
                listState = null;
            }
            // 0x32 is 0x20, 0x10 or 0x02. For example, a change only to the success field (0x04)
            // leaves the spinner as it is.
            if ((l & 0x32L) != 0L)
            {
                ObservableBoolean loadingField;
                if (listState != null)
                {
                    loadingField = listState.getLoading();
                } else
                {
                    loadingField = null;
                }
                // Registering in slot 1 ties later changes of this flag to onStatusFieldChanged.
                updateRegistration(1, loadingField);
                if (loadingField != null)
                {
                    refreshing = loadingField.get();
                }
            }
            if ((l & 0x34L) != 0L)
            {
                ObservableField statusField;
                if (listState != null)
                {
                    statusField = listState.getSuccess();
                } else
                {
                    statusField = null;
                }
                // Slot 2 carries the success field, so its changes set bit 4.
                updateRegistration(2, statusField);
                if (statusField != null)
                {
                    networkStatus = (NetworkStatus)statusField.get();
                } else
                {
                    networkStatus = null;
                }
            } else
            {
                networkStatus = null;
            }
            if ((l & 0x38L) != 0L)
            {
                ObservableField titleField;
                if (listState != null) {
                    titleField = listState.getStatus();
                } else
                {
                    titleField = null;
                }
                // Slot 3 carries the status field, so its changes reach the default branch of
                // onFieldChange and set bit 8.
                updateRegistration(3, titleField);
                if (titleField != null)
                {
                    title = (String)titleField.get();
                }
            }
        } else
        {
            title = null;
        }
        if ((l & 0x34L) != 0L)
        {
            header.setNetworkStatus(networkStatus);
        }
        // These steps run only on a full invalidate: the refresh listener, the accent color, and
        // the toolbar back action.
        if ((l & 0x20L) != 0L)
        {
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setColorSchemeColors(new int[] {
                ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01)
            });
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }
        if ((l & 0x32L) != 0L)
        {
            // Without a view model or loading field, refreshing stays false, so the spinner is
            // turned off.
            refreshLayout.setRefreshing(refreshing);
        }
        if ((l & 0x38L) != 0L) {
            // A null title, from a missing model or field, is passed to the toolbar as it is.
            toolbar.setTitle(title);
        }
        // Runs on every pass, so the included loading layout flushes its own pending changes.
        executeBindingsOn(header);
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
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 32L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // Slots 0 to 2 go to their helpers. Slot 3 falls through to the shared check that sets bit
        // 8 for field id 0 only.
        switch (i)
        {
        default:
            return false;

        case 0:
            obj = (NetworkImageBinding)obj;
            return onItemFieldChanged(j);

        case 1:
            obj = (ObservableBoolean)obj;
            return onStatusFieldChanged(j);

        case 2:
            obj = (ObservableField)obj;
            return onTitleFieldChanged(j);

        case 3:
            obj = (ObservableField)obj;
            break;
        }
        if (j != 0) {
            return false;
        }
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 8L;
        }
        return true;
    }

    static 
    {
        includeMap = new ViewDataBinding.IncludedLayouts(5);
        includeMap.setIncludes(0, new String[] { "layout_loading" }, new int[] { 3 }, new int[] { R.layout.layout_loading });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.list, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((HomeBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
