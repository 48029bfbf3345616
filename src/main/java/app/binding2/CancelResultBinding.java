/*
 * Binds the cancel-result screen: a button row, a list, and two included layouts that receive the
 * view model's network status. executeBindings reads the status from the view model's holder and
 * subscribes to it, so a later status change comes back through onFieldChange and sets a dirty bit
 * for the next pass. The container of the two buttons is shown only when the status is SUCCESS.
 * Three cached click handlers send Confirm, Retry or Return events to the view model. The view
 * model can be set through setViewModel or through setVariable with id 115.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import animation.ResourceProvider;
import cancelresult.CancelResultEvent;
import order.cancel2.OrderCancelResultViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CancelResultBinding extends ButtonListBinding3
{

    /**
     * Tells mapBindings which binding slots hold included layouts. The static block puts the retry
     * layout in slot 4 and the loading layout in slot 5, both under the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap;
    /**
     * Maps the list's view id to binding slot 6, so the list is found by id without a tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Made on the first bind that has a view model and reused after that; only its viewModel field
     * is replaced on later binds.
     */
    public ConfirmClickHandler confirmHandler;
    public RetryClickHandler retryHandler;
    public ReturnClickHandler returnHandler;
    /**
     * Dirty bits: 1 means the observed status field changed, 2 means a new view model was set, and
     * 4 means everything was invalidated. Zero means nothing is pending.
     */
    public long dirtyFlags;
    public final NetworkStatusBinding retryInclude;
    public final NetworkImageBinding loadingInclude;

    public CancelResultBinding(DataBindingComponent bindingComponent, View view)
    {
        // The array has seven slots. Slots 0 to 3 hold the root, the button container and the two
        // buttons, slots 4 and 5 the includes, and slot 6 the list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includeMap, viewIdMap));
    }

    private CancelResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (AppCompatButton)bindings[3], (AppCompatButton)bindings[2], (LinearLayoutCompat)bindings[1], (RecyclerView)bindings[6]);
        // All bits are set here, but invalidateAll at the end of the constructor replaces the
        // value with 4. That makes the first pass a full bind.
        dirtyFlags = -1L;
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        buttonContainer.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        retryInclude = (NetworkStatusBinding)bindings[4];
        // setContainedBinding is skipped when the included binding is absent. Later methods such
        // as setLifecycleOwner call the includes directly.
        if (retryInclude != null) {
            setContainedBinding(retryInclude);
        }
        loadingInclude = (NetworkImageBinding)bindings[5];
        if (loadingInclude != null) {
            setContainedBinding(loadingInclude);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any lifecycle-aware bindings inside them follow this
        // screen.
        retryInclude.setLifecycleOwner(lifecycleOwner);
        loadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(OrderCancelResultViewModel ordercancelresultviewmodel)
    {
        this.viewModel = ordercancelresultviewmodel;
        synchronized (this)
        {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same monitor.
            dirtyFlags = dirtyFlags | 2L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding learn that its
        // view model changed.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long l;
        synchronized (this)
        {
            // The flags are copied and cleared together, so a change that arrives during this pass
            // marks the next pass and is not lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        OrderCancelResultViewModel ordercancelresultviewmodel = this.viewModel;
        // Mask 7 covers all three bits. For example, only a status change (1) still rereads the
        // status but skips the handler block, which needs 6.
        long l1 = l & 7L;
        boolean isSuccess = false;
        ReturnClickHandler returnAction = null;
        NetworkStatus networkStatus;
        RetryClickHandler retryAction;
        ConfirmClickHandler confirmAction;
        if (l1 != 0L)
        {
            ResourceProvider statusHolder;
            if (ordercancelresultviewmodel != null) {
                statusHolder = ordercancelresultviewmodel.networkStatusHolder;
            } else
            {
                statusHolder = null;
            }
            ObservableField statusField;
            if (statusHolder != null) {
                statusField = (ObservableField)statusHolder.value;
            } else
            {
                statusField = null;
            }
            // Registers the field in local slot 0, or clears that slot when the field is null. The
            // field's change callbacks then arrive as onFieldChange(0, ...).
            updateRegistration(0, statusField);
            if (statusField != null) {
                networkStatus = (NetworkStatus)statusField.get();
            } else
            {
                networkStatus = null;
            }
            // A null status, from a missing view model, holder or field, counts as not success, so
            // the button row is hidden.
            if (networkStatus == NetworkStatus.SUCCESS)
            {
                isSuccess = true;
            }
            // Handlers are bound again only for a new view model or a full invalidate. A change to
            // the status alone keeps the listeners already on the buttons.
            if ((l & 6L) != 0L && ordercancelresultviewmodel != null)
            {
                confirmAction = confirmHandler;
                if (confirmAction == null)
                {
                    confirmAction = new ConfirmClickHandler();
                    confirmHandler = confirmAction;
                }
                confirmAction.viewModel = ordercancelresultviewmodel;
                retryAction = retryHandler;
                if (retryAction == null)
                {
                    retryAction = new RetryClickHandler();
                    retryHandler = retryAction;
                }
                retryAction.viewModel = ordercancelresultviewmodel;
                returnAction = returnHandler;
                if (returnAction == null)
                {
                    returnAction = new ReturnClickHandler();
                    returnHandler = returnAction;
                }
                returnAction.viewModel = ordercancelresultviewmodel;
            } else
            {
                confirmAction = null;
                retryAction = null;
            }
        } else
        {
            confirmAction = null;
            networkStatus = null;
            retryAction = null;
        }
        // With bit 2 or 4 set and no view model, all three actions are null, so the buttons and
        // the retry include get null actions.
        if ((l & 6L) != 0L)
        {
            // The primary button sends Return and the secondary button sends Retry. The retry
            // include's own action sends Confirm.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, primaryButton, returnAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, secondaryButton, retryAction);
            retryInclude.setRetryAction(confirmAction);
        }
        if (l1 != 0L)
        {
            // Runs on any of the three bits, so the visibility and the status passed to both
            // includes always follow the latest status.
            ViewBindingsKt.bindVisibility(buttonContainer, isSuccess);
            retryInclude.setNetworkStatus(networkStatus);
            loadingInclude.setNetworkStatus(networkStatus);
        }
        // The includes are executed on every pass, even when this binding had only some bits set,
        // so their pending changes are flushed too.
        executeBindingsOn(retryInclude);
        executeBindingsOn(loadingInclude);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // This binding counts as pending if its own flags are non-zero or if either include
            // still has pending work.
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        if (retryInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Uses a plain assignment, not an OR, because bit 4 alone already makes every step in
            // executeBindings run.
            dirtyFlags = 4L;
        }
        retryInclude.invalidateAll();
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // Only local slot 0, the status field, is watched. Any other slot returns false, which
        // tells the framework that nothing changed.
        switch (i)
        {
        default:
            return false;

        case 0:
            obj = (ObservableField)obj;
            break;
        }
        // Only field id 0, a change of the whole observable, marks the status as dirty. Changes to
        // single properties are ignored.
        if (j != 0) {
            return false;
        }
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        return true;
    }

    static 
    {
        includeMap = new ViewDataBinding.IncludedLayouts(7);
        includeMap.setIncludes(0, new String[] { "layout_retry", "layout_loading" }, new int[] { 4, 5 }, new int[] { R.layout.layout_retry, R.layout.layout_loading });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_cancel_result, 6);
    }

    /**
     * A Kotlin no-argument function used as a click action. It returns null because the result is
     * unused, and it needs viewModel to be set before it runs.
     */
    public static final class ConfirmClickHandler
        implements Function0
    {

        public OrderCancelResultViewModel viewModel;

        @Override
        public final Object invoke()
        {
            viewModel.onEntityUpdated(CancelResultEvent.Confirm.INSTANCE);
            return null;
        }

        public ConfirmClickHandler()
        {
        }
    }


    public static final class RetryClickHandler
        implements Function0
    {

        public OrderCancelResultViewModel viewModel;

        @Override
        public final Object invoke()
        {
            viewModel.onEntityUpdated(CancelResultEvent.Retry.INSTANCE);
            return null;
        }

        public RetryClickHandler()
        {
        }
    }


    public static final class ReturnClickHandler
        implements Function0
    {

        public OrderCancelResultViewModel viewModel;

        @Override
        public final Object invoke()
        {
            viewModel.onEntityUpdated(CancelResultEvent.Return.INSTANCE);
            return null;
        }

        public ReturnClickHandler()
        {
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the view model unchanged.
        if (115 == variableId) {
            setViewModel((OrderCancelResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
