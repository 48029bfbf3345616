/*
 * Binds a screen layout to a ComposeModel. setComposeModel, or setVariable with id 115, stores the
 * model and requests a rebind. executeBindings then shows or hides the thumbnail from the model's
 * observable isVisible flag, and gives the footer container a throttled click that posts a
 * UrlTabAction through the model's eventListener. The included footer binding gets fixed values on
 * a full pass and has its pending work run, invalidated and checked along with this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.home.action.HomeAction;
import app.home.compose.ComposeModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.common.widget.GlideImageView;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class HomeBinding extends FragmentComposeBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;

    public final FrameLayout footerContainer;
    /**
     * Created once by executeBindings and reused; later passes only replace the item it reads.
     */
    public ClickAction clickAction;
    public final GlideImageView thumbnail;
    /**
     * Pending-work bits: 0x1 and 0x2 come from onFieldChange slots 0 and 1, 0x4 from a new model
     * and 0x8 from full invalidation. The constructor triggers full invalidation, so the first
     * pass runs every step.
     */
    public long mDirtyFlags = -1L;
    
    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(6);
        // The FrameLayout in slot 2 holds layout_home_footer, whose binding is placed in slot 3 of
        // the six-slot array.
        INCLUDED_LAYOUTS.setIncludes(2, new String[] { "layout_home_footer" }, new int[] { 3 }, new int[] { kr.zalnobex.me.idus.R.layout.layout_home_footer });

        VIEW_IDS = new SparseIntArray();
        // These views are found by id: the header ComposeView goes in slot 4 and the RecyclerView
        // in slot 5.
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.compose_unit_header, 4);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.rv_product, 5);
    }
    public HomeBinding(DataBindingComponent $composeBinding, View root) {
        this($composeBinding, root, ViewDataBinding.mapBindings($composeBinding, root, 6, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private HomeBinding(DataBindingComponent $composeBinding, View root, Object[] bindings) {
        super($composeBinding, root, (ComposeView) bindings[4], (ArtistCardBinding) bindings[3], (RecyclerView) bindings[5]);
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object)null);
        this.thumbnail = (GlideImageView) bindings[1];
        this.thumbnail.setTag((Object)null);
        this.footerContainer = (FrameLayout)bindings[2];
        this.footerContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void setComposeModel(ComposeModel composeModel) {
        this.composeModel = composeModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    public final boolean onChangeItemStatus(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
            return true;
        }
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bits set during the pass for the next
            // one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ComposeModel composeModel = this.composeModel;
        // 0xE covers 0x2, 0x4 and 0x8. For example, after setComposeModel alone the flags are 0x4,
        // so n is 4 and visibility is re-read. A slot-1 change alone gives 0x2, which also passes.
        final long n = 0xEL & mDirtyFlags;
        ObservableBoolean observableBoolean = null;
        ClickAction clickAction = null;
        boolean visible = false;
        if (n != 0L) {
            // A new click action needs a new model or a full pass (0xC). On a 0x2-only pass
            // clickAction stays null, but the listener step below uses the same mask and is
            // skipped.
            if ((mDirtyFlags & 0xCL) != 0x0L && composeModel != null) {
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new ClickAction();
                    this.clickAction = clickAction;
                }
                clickAction.item = composeModel;
            }
            else {
                clickAction = null;
            }
            if (composeModel != null) {
                observableBoolean = composeModel.isVisible;
            }
            // Registers isVisible as slot 1 so that its changes reach onFieldChange with n equal
            // to 1. Passing null unregisters the previous flag, as happens when the model is
            // cleared.
            this.updateRegistration(1, observableBoolean);
            if (observableBoolean != null) {
                visible = observableBoolean.get();
            }
        }
        // The footer's fixed selected state and More text are written only on a full pass.
        if ((0x8L & mDirtyFlags) != 0x0L) {
            this.includedLayout.setSelected(Boolean.FALSE);
            this.includedLayout.setMoreText(this.getRoot().getResources().getString(kr.zalnobex.me.idus.R.string.id_042_More));
        }
        if (n != 0L) {
            ViewBindingsKt.bindVisibility(this.thumbnail, visible);
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, clickAction);
        }
        this.includedLayout.executePendingBindings();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.includedLayout.invalidateAll();
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            Label_0051: {
                if (n == 1) {
                    final ObservableBoolean observableBoolean = (ObservableBoolean)o;
                    if (n2 != 0) {
                        break Label_0051;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return this.onChangeItemStatus(n2);
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        throw null;
    }
    
    /**
     * Footer click callback. executeBindings sets item before attaching it, and attaches null
     * instead when there is no model.
     */
    public static final class ClickAction implements Function0
    {
        public ComposeModel item;
        
        @Override
        public Object invoke() {
            final ComposeModel item = this.item;
            item.eventListener.onEntityUpdated(new HomeAction.UrlTabAction(item.getUrl(), item.index, false));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setComposeModel((ComposeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
