/*
 * Binds a detail screen that has an action button, a divider, a list and an included coupon header
 * to a SolveViaDetailUi model. The view model's eventHandler goes to the header as its item and
 * also decides whether the header shows. Its onRefresh and a cached ClickCallback become throttled
 * click handlers. The header binding is a child: it is invalidated, checked for pending work and
 * executed with this binding. dirtyFlags bit 0x2 marks a new view model, 0x4 a full refresh, and
 * 0x1 a header change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.state8.BaseScreenState;
import app.solvevia.detail.SolveViaDetailUi;
import followcoupon.ArtistFollowCouponItem;
import kotlin.jvm.functions.Function0;
import kotlinutils.Outcome;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class NestedScrollButtonBinding extends ScrollableListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The single included layout goes into binding slot 4 under the view in slot 2, and the
        // array is sized for 10 slots.
        String[] includedLayoutNames = {"layout_artist_follow_coupon"};
        sIncludes =
                new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, includedLayoutNames, new int[]{4}, new int[]{R.layout.layout_artist_follow_coupon});
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id only, in slots 5 to 9.
        sViewsWithIds.put(R.id.handlerImage, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.button_bottom_space, 9);
    }

    /**
     * Created on first use and reused, with its viewModel repointed on each rebind.
     */
    public ClickCallback clickCallbackCache;
    public long dirtyFlags;

    /**
     * Takes views that are already resolved and hands them to the superclass.
     */
    public NestedScrollButtonBinding(DataBindingComponent bindingComponent, View root,
                                     AppCompatButton actionButton, ConstraintLayout contentLayout,
                                     RecyclerView itemList, ArtistFollowCouponBinding headerView,
                                     View dividerView, NestedScrollView scrollView) {
        super(bindingComponent, root, actionButton, contentLayout, itemList, headerView, dividerView, scrollView);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setViewModel(SolveViaDetailUi viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask in executeBindings, so every view-model-derived
            // listener and value is reapplied.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is treated as the header binding. A change to it sets bit 0x1.
        if (localFieldId == 0) {
            ArtistFollowCouponBinding headerBinding = (ArtistFollowCouponBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SolveViaDetailUi viewModel = this.viewModel;
        // 0x6 leaves out 0x1, so a header-only change rebinds no views here. The header still runs
        // its own bindings at the end.
        long changed = dirtyFlags & 0x6L;
        boolean hasEventHandler = false;
        ArtistFollowCouponItem eventHandler = null;
        ClickCallback clickCallback = null;
        Function0<Outcome> onRefresh;
        if (changed != 0L) {
            if (viewModel != null) {
                // With no view model, clickCallback and onRefresh become null and the click
                // listeners are cleared.
                clickCallback = clickCallbackCache;
                if (clickCallback == null) {
                    clickCallback = new ClickCallback();
                    clickCallbackCache = clickCallback;
                }
                clickCallback.viewModel = viewModel;
                eventHandler = viewModel.eventHandler;
                onRefresh = viewModel.onRefresh;
            } else {
                clickCallback = null;
                onRefresh = null;
            }
            // hasEventHandler is true only for a non-null eventHandler. Without a view model it
            // stays false, so the header is hidden.
            if (eventHandler != null) {
                hasEventHandler = true;
            }
        } else {
            eventHandler = null;
            onRefresh = null;
        }
        if (changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, clickCallback);
            // The same eventHandler is passed as the header item and also drives the header root's
            // visibility.
            this.headerView.setItem(eventHandler);
            ViewBindingsKt.bindVisibility(this.headerView.getRoot(), hasEventHandler);
            // The view model's onRefresh is used directly as the divider's throttled click action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.dividerView, onRefresh);
        }
        // Runs on every pass, even when no bit here matched, so pending header changes are
        // applied.
        headerView.executePendingBindings();
    }

    /**
     * Bound to the action button. It emits the default screen state through the view model's inner
     * viewModel.
     */
    public static final class ClickCallback implements Function0 {
        public SolveViaDetailUi viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.viewModel.emit(BaseScreenState.DefaultState.INSTANCE);
            return null;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the header counts as pending for this binding too.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which lies in the 0x6 mask, and fully invalidates the header.
            dirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 115. Any other id returns false.
        if (115 == variableId) {
            setViewModel((SolveViaDetailUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
