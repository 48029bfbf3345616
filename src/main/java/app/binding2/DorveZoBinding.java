/*
 * Binds a screen with a toolbar, a back icon, a list and two included layouts, one for retry and
 * one for a loading indicator, all driven by a HeaderModel. Bits in mDirtyFlags record what
 * changed: 0x1 for the model's observable network status, 0x4 for a new model, and 0x8 for a full
 * invalidation. executeBindings turns these into a retry action and a status for the retry layout
 * and a loading flag for the loading layout. It then runs the included bindings so their pending
 * changes apply in the same pass. Lifecycle owner, invalidation and pending checks are all passed
 * on to both included bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderModel;
import headerevent.HeaderEvent;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.config.DirectUrl;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

public final class DorveZoBinding extends ImageListToolbarBinding {

    /**
     * Six slots in all; the root at slot 0 includes the retry layout into slot 3 and the loading
     * layout into slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayouts = {"layout_retry", "layout_loading_progress"};
        sIncludes.setIncludes(0, includedLayouts, new int[] {3, 4}, new int[] {kr.zalnobex.me.idus.R.layout.layout_retry, kr.zalnobex.me.idus.R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        // The list is the only other id-bearing view, at slot 5.
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.recyclerView, 5);
    }
    public final NetworkStatusBinding layoutRetry;
    public final FlagBinding layoutLoading;
    /**
     * Reused across passes: executeBindings creates it once and afterwards only swaps its model.
     */
    public RetryAction mRetry;

    public DorveZoBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DorveZoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[1]
            );
        this.backIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layoutRetry = (NetworkStatusBinding) bindings[3];
        if( this.layoutRetry != null) {
            setContainedBinding(this.layoutRetry);
        }
        this.layoutLoading = (FlagBinding) bindings[4];
        if( this.layoutLoading != null) {
            setContainedBinding(this.layoutLoading);
        }
        this.appToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner as this screen.
        layoutRetry.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind also refreshes the retry and loading
        // layouts.
        layoutRetry.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either included layout still has work.
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setHeader(HeaderModel Header) {
        this.headerModel = Header;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderModel dataModel = this.headerModel;
        // 0x8 is only set by invalidateAll, so these bindings run once
        long staticDirty = 0x8L & dirtyFlags;
        NetworkStatus dataModelNetworkStatusValue = null;
        RetryAction retryAction = null;
        // The gift card point URL is read only on a full rebind, the one case where the link
        // listener below is set.
        String dorveZoUrl = staticDirty != 0 ? DirectUrl.DIRECT_GIFT_CARD_POINT.getUrl() : null;
        // 0xd covers bits 0x1, 0x4 and 0x8, so a status change alone recomputes the status and the
        // loading flag but not the retry action, whose mask is 0xc.
        long networkStatusDirty = 0xdL & dirtyFlags;
        boolean dataModelNetworkStatusLoading = false;

        if (networkStatusDirty != 0) {
            if ((dirtyFlags & 0xcL) != 0 && dataModel != null) {
                // The single RetryAction is retargeted at the current model rather than recreated;
                // with no model the retry layout gets null.
                retryAction = mRetry;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    mRetry = retryAction;
                }
                retryAction.value = dataModel;
            } else {
                retryAction = null;
            }
            ObservableField dataModelNetworkStatus;
            if (dataModel != null) {
                dataModelNetworkStatus = dataModel.networkStatus;
            } else {
                dataModelNetworkStatus = null;
            }
            // Points local field 0 at the model's network status so that its changes reach
            // onFieldChange and set bit 0x1.
            updateRegistration(0, dataModelNetworkStatus);
            if (dataModelNetworkStatus != null) {
                dataModelNetworkStatusValue = (NetworkStatus) dataModelNetworkStatus.get();
            }
            // Only LOADING shows the loading layout; any other status, or none, gives false.
            if (dataModelNetworkStatusValue == NetworkStatus.LOADING) {
                dataModelNetworkStatusLoading = true;
            }
        } else {
            dataModelNetworkStatusValue = null;
        }
        if (staticDirty != 0) {
            View guideIcon = this.backIcon;
            // Makes the back icon open a link built from the gift card point guide string and the
            // URL read above.
            ViewBindingsKt.setLinkClickListener(guideIcon.getResources().getString(kr.zalnobex.me.idus.R.string.gift_card_point_guide), dorveZoUrl, guideIcon);
            ToolbarBindingsKt.bindToolbarBack(this.appToolbar);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutRetry.setRetryAction(retryAction);
        }
        if (networkStatusDirty != 0) {
            this.layoutRetry.setNetworkStatus(dataModelNetworkStatusValue);
            this.layoutLoading.setFlagB(dataModelNetworkStatusLoading);
        }
        // These run after the values above are pushed, so the included layouts bind them within
        // this same pass.
        executeBindingsOn(layoutRetry);
        executeBindingsOn(layoutLoading);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the network status of the header model
        if (localFieldId == 0) {
            ObservableField networkStatusField = (ObservableField) object;
            // Field id 0 is the observable's whole value; returning true lets the base class
            // schedule a rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The Function0 handed to the retry layout; executeBindings sets value to a non-null model
     * before passing the action on.
     */
    public static final class RetryAction implements Function0 {
        public HeaderModel value;

        @Override
        public final Object invoke() {
            HeaderModel model = this.value;
            // Clears the selection and the loaded items before dispatching Retry, so nothing from
            // the earlier load remains in the model when the event goes out.
            model.selectedItem = null;
            model.items.clear();
            model.dispatch(HeaderEvent.Retry.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the header model's id; any other id returns false.
        if (115 == variableId) {
            setHeader((HeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
