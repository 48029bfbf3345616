/*
 * Binds the real-time discovery screen to a RealTimeDiscoveryViewModel through its UI state
 * object. A new view model, or a change in any observed value, ORs a bit into mDirtyFlags.
 * executeBindings then takes and clears the bits, reads the loading flag, the scroll LiveData, the
 * network status and the nudging flag, and updates only the matching views. A swipe gesture calls
 * onRefresh on this binding, while two cached Function0 actions serve the included retry layout
 * and the content layout's click. The retry layout receives the status and the refresh action, and
 * it is rebound after this binding's own views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import callback.RefreshListener;
import realtimeobservables.RealTimeDiscoveryObservables;
import app.product.state.ProductAction;
import app.util3.ObservableExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel;

/**
 * Binding for the real-time discovery screen. Dirty bits: 0x1 loadingVisible, 0x2 scrollPastThreshold,
 * 0x4 status, 0x8 refreshNudgingVisible, 0x10 view model, 0x20 initial bind.
 */
public final class RealTimeDiscoveryBinding extends RealTimeDiscoveryBinding2 implements RefreshListener.RefreshCallback
  {
    /**
     * Seven slots: the root at slot 0 includes the retry layout at slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Places the refresh-nudging layout, found by id, in slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 4. Its visibility follows refreshNudgingVisible, and its click runs RetryAction.
     */
    public final LinearLayoutCompat contentLayout;
    /**
     * Created on the first view-model bind and then reused, with its viewModel swapped on each
     * rebind; the retry layout receives it as its retry action.
     */
    public RefreshAction mRefreshAction;
    /**
     * Cached in the same way and attached as the content layout's click.
     */
    public RetryAction mRetryAction;
    /**
     * Adapter built with this binding as its callback, so a swipe gesture reaches onRefresh.
     */
    public final RefreshListener mRefreshListener;
    public long mDirtyFlags;
    /**
     * Included retry layout from slot 5. It receives the network status and the refresh action.
     */
    public final NetworkStatusBinding mRetryLayout;
    /**
     * Slot 1. Its refreshing spinner follows loadingVisible.
     */
    public final SwipeRefreshLayout swipeRefresh;
    
    static
      {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        String[] layouts =
          {
            "layout_retry"
          };
        INCLUDES.setIncludes(0, layouts, new int[]{5}, new int[]{kr.zalnobex.me.idus.R.layout.layout_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.layoutRefreshNudging, 6);
      }
    
    public RealTimeDiscoveryBinding(DataBindingComponent component, View rootView)
      {
        this(component, rootView, mapBindings(component, rootView, 7, RealTimeDiscoveryBinding.INCLUDES,
          RealTimeDiscoveryBinding.sViewsWithIds));
      }
    
    private RealTimeDiscoveryBinding(DataBindingComponent component, View rootView, Object[] bindings)
      {
        // Hands slots 3, 6 and 2 to the base class: the floating button, the nudging layout and
        // the list.
        super(component, rootView, (FloatingActionButton) bindings[3], (LinearLayout) bindings[6],
          (RecyclerView) bindings[2]);
        // Every bit set for now; invalidateAll below replaces this with the initial-bind bit 0x20.
        this.mDirtyFlags = -1L;
        this.refreshBtn.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mRetryLayout = (NetworkStatusBinding) bindings[5];
        this.setContainedBinding(this.mRetryLayout);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[4];
        this.contentLayout.setTag(null);
        this.rvList.setTag(null);
        this.setRootTag(rootView);
        // Built once here and attached to the swipe layout on the initial bind.
        this.mRefreshListener = new RefreshListener(this);
        this.invalidateAll();
      }
    
    /**
     * Also passes the owner to the retry layout. Data binding needs a lifecycle owner for LiveData
     * registrations such as scrollPastThreshold to observe changes.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
      {
        super.setLifecycleOwner(lifecycleOwner);
        this.mRetryLayout.setLifecycleOwner(lifecycleOwner);
      }
    
    /**
     * Sets bit 0x10. Every field mask contains this bit, so a new view model makes the next pass
     * re-read and re-register all four UI-state values and rebuild both actions.
     */
    @Override
    public final void setViewModel(RealTimeDiscoveryViewModel viewModel)
      {
        this.viewModel = viewModel;
        synchronized(this)
          {
            this.mDirtyFlags |= 16L;
          }
        
        this.notifyPropertyChanged(115);
        this.requestRebind();
      }
    
    /**
     * Local field 0, loadingVisible. Only property id 0 counts as a change.
     */
    public final boolean onChangeLoadingFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 1L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Local field 1, the scrollPastThreshold LiveData registration.
     */
    public final boolean onChangeRefreshFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 2L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Local field 2, the status field. Its bit also recomputes whether the list is shown.
     */
    public final boolean onChangeStateFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 4L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Reads viewModel at the time of the gesture, so the listener needs no rebind after
     * setViewModel. With a null model the swipe does nothing, and the spinner is not turned off
     * here.
     */
    @Override
    public final void onRefresh()
      {
        RealTimeDiscoveryViewModel model = this.viewModel;
        if(model != null)
            model.reset();
      }
    
    /**
     * Takes and clears the bits in one locked step, so changes made during the pass are kept for
     * the next pass.
     */
    @Override
    public final void executeBindings()
      {
        long dirtyFlags;
        synchronized(this)
          {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
          }
        
        // Each low bit marks one observed field, 0x10 the view model and 0x20 the initial bind
        RealTimeDiscoveryViewModel retry = this.viewModel;
        RetryAction retryAction;
        RefreshAction refreshRetry;
        boolean refreshVisibility;
        boolean listVisibility;
        boolean statusVisibility;
        NetworkStatus status;
        boolean loadingVisibility;
        // 0x3f covers every bit, so the else branch runs only when nothing was dirty.
        if((0x3fL & dirtyFlags) != 0)
          {
            // Actions are rebuilt on a view-model change or the first bind, and only for a
            // non-null model; otherwise both are null.
            if((dirtyFlags & 0x30L) != 0 && retry != null)
              {
                retryAction = this.mRetryAction;
                if(retryAction == null)
                  {
                    retryAction = new RealTimeDiscoveryBinding.RetryAction();
                    this.mRetryAction = retryAction;
                  }
                
                retryAction.viewModel = retry;
                refreshRetry = this.mRefreshAction;
                if(refreshRetry == null)
                  {
                    refreshRetry = new RealTimeDiscoveryBinding.RefreshAction();
                    this.mRefreshAction = refreshRetry;
                  }
                
                refreshRetry.viewModel = retry;
              }
            else
              {
                retryAction = null;
                refreshRetry = null;
              }
            
            RealTimeDiscoveryObservables tracker;
            // A null view model gives a null UI state. Each value below then reads as false or
            // null, and its registration is dropped.
            if(retry != null)
                tracker = retry.getUiState();
            else
                tracker = null;
            
            // loadingVisible, read under bit 0x1, drives the swipe refreshing spinner below.
            if((dirtyFlags & 0x31L) != 0)
              {
                ObservableBoolean refreshField;
                if(tracker != null)
                    refreshField = tracker.getLoadingVisible();
                else
                    refreshField = null;
                
                this.updateRegistration(0, refreshField);
                if(refreshField != null)
                    refreshVisibility = refreshField.get();
                else 
                    refreshVisibility = false;
              }
            else
                refreshVisibility = false;
            
            // scrollPastThreshold (a LiveData), read under bit 0x2, drives the floating button's visibility.
            if((dirtyFlags & 0x32L) != 0)
              {
                androidx.lifecycle.MutableLiveData<Boolean> loadField;
                if(tracker != null)
                    loadField = tracker.getScrollPastThreshold();
                else
                    loadField = null;
                
                // LiveData uses its own registration call. safeUnbox turns a null value, meaning
                // nothing has been set yet, into false, which hides the floating button.
                this.updateLiveDataRegistration(1, loadField);
                if(loadField != null)
                    loadingVisibility = ViewDataBinding.safeUnbox(loadField.getValue());
                else 
                    loadingVisibility = false;
              }
            else
                loadingVisibility = false;
            
            if((dirtyFlags & 0x34L) != 0)
              {
                ObservableField<NetworkStatus> errorField;
                if(tracker != null)
                    errorField = (ObservableField) tracker.getStatus();
                else
                    errorField = null;
                
                this.updateRegistration(2, errorField);
                if(errorField != null)
                    status = errorField.get();
                else 
                    status = null;
                
                // Only SUCCESS shows the list. Any other status, null included, hides the list
                // while the retry layout receives that status.
                if(status == NetworkStatus.SUCCESS)
                    listVisibility = true;
                else
                    listVisibility = false;
              }
            else
              {
                status = null;
                listVisibility = false;
              }
            
            // refreshNudgingVisible, read under bit 0x8, drives the content layout's visibility.
            if((dirtyFlags & 0x38L) != 0)
              {
                ObservableBoolean statusField;
                if(tracker != null)
                    statusField = tracker.getRefreshNudgingVisible();
                else
                    statusField = null;
                
                this.updateRegistration(3, statusField);
                if(statusField != null)
                    statusVisibility = statusField.get();
                else
                    statusVisibility = false;
              }
            else
                statusVisibility = false;
          }
        else
          {
            status = null;
            retryAction = null;
            loadingVisibility = false;
            refreshRetry = null;
            refreshVisibility = false;
            statusVisibility = false;
            listVisibility = false;
          }
        
        // The floating button is shown only while scrollPastThreshold is true.
        if((dirtyFlags & 0x32L) != 0)
          {
            ViewBindingsKt.bindVisibility(this.refreshBtn, loadingVisibility);
          }
        
        // One-time setup on the initial bind: links the floating button to the recyclerView id
        // with the value 10, attaches the swipe listener, and colors the spinner with
        // point_color01.
        if((dirtyFlags & 0x20L) != 0)
          {
            ViewBindingsKt.setFabClickListener(this.refreshBtn, kr.zalnobex.me.idus.R.id
              .recyclerView, 10);
            this.swipeRefresh.setOnRefreshListener(this.mRefreshListener);
            int[] ids = new int[1];
            SwipeRefreshLayout swipe = this.swipeRefresh;
            ids[0] = ViewDataBinding.getColorFromResource(swipe, kr.zalnobex.me.idus.R.color.point_color01);
            swipe.setColorSchemeColors(ids);
          }
        
        // The retry layout gets RefreshAction and the content layout's click gets RetryAction;
        // without a view model both are null.
        if((dirtyFlags & 0x30L) != 0)
          {
            this.mRetryLayout.setRetryAction(refreshRetry);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLayout, retryAction);
          }
        
        if((dirtyFlags & 0x34L) != 0)
          {
            this.mRetryLayout.setNetworkStatus(status);
            ViewBindingsKt.bindVisibility(this.rvList, listVisibility);
          }
        
        // When RefreshAction sets loadingVisible to false, bit 0x1 brings that value here on the
        // next pass and stops the spinner.
        if((dirtyFlags & 0x31L) != 0)
          {
            this.swipeRefresh.setRefreshing(refreshVisibility);
          }
        
        if((dirtyFlags & 0x38L) != 0)
          {
            ViewBindingsKt.bindVisibility(this.contentLayout, statusVisibility);
          }
        
        // The retry layout is rebound last, so it uses the status and action just set on it.
        executeBindingsOn(this.mRetryLayout);
      }
    
    /**
     * Reports pending work if this binding or the included retry layout has any pending bits.
     */
    @Override
    public final boolean hasPendingBindings()
      {
        synchronized(this)
          {
            if(this.mDirtyFlags != 0)
                return true;
          }
        
        if(this.mRetryLayout.hasPendingBindings())
            return true;
        else 
            return false;
      }
    
    /**
     * Assigns 0x20 instead of ORing it. Every mask contains that bit, so a full rebind follows,
     * and the retry layout is invalidated too.
     */
    @Override
    public final void invalidateAll()
      {
        synchronized(this)
          {
            this.mDirtyFlags = 32L;
          }
        
        this.mRetryLayout.invalidateAll();
        this.requestRebind();
      }
    
    /**
     * Maps each registration id from executeBindings to its dirty bit. Returning true makes the
     * framework schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int property)
      {
        switch(localFieldId)
          {
            case 0:
                return this.onChangeLoadingFlag(property);
            
            case 1:
                return this.onChangeRefreshFlag(property);
            
            case 2:
                return this.onChangeStateFlag(property);
            
            case 3:
                if(property == 0)
                  {
                    synchronized(this)
                      {
                        this.mDirtyFlags |= 8L;
                      }
                    
                    return true;
                  }
                
                return false;
            
            default:
                return false;
          }
      }
    
    /**
     * Content-layout click: sends ProductAction.ClearCart to the view model. viewModel is set
     * whenever this is attached.
     */
    public static final class RetryAction implements Function0
      {
        public RealTimeDiscoveryViewModel viewModel;
        
        @Override
        public final Object invoke()
          {
            this.viewModel.onEntityUpdated(ProductAction.ClearCart.INSTANCE);
            return null;
          }
      }
    
    /**
     * Retry-layout action: resets loading and paging state before calling refresh, so the reload
     * starts with an empty item list and no cursor.
     */
    public static final class RefreshAction implements Function0
      {
        public RealTimeDiscoveryViewModel viewModel;
        
        @Override
        public final Object invoke()
          {
            RealTimeDiscoveryViewModel viewModel = this.viewModel;
            ObservableExtensionsKt.setFalse(viewModel.getLoadMoreItem().getLoading());
            // Clearing loadingVisible also stops the swipe spinner through the 0x1 binding.
            viewModel.getUiState().getLoadingVisible().set(false);
            viewModel.getViewItems().clear();
            viewModel.setNextCursor(null);
            ObservableExtensionsKt.setFalse(viewModel.getLoadMoreItem().getLoading());
            viewModel.refresh();
            return null;
          }
      }
  

    /**
     * Only variable id 115 is accepted, and it is routed to setViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RealTimeDiscoveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
