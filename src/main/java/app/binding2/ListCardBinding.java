/*
 * Binds an ImpressionTracker to a clickable frame that includes a nested card layout binding. The
 * item's ProductItemState is passed to the nested binding's setItem, and the frame gets a
 * throttled click listener that sends an ItemClicked effect with the state's key and tracking
 * payload. Dirty bit 0x1 marks a change in the nested binding, 0x2 the item and 0x4 a full rebind.
 * Invalidation and pending-work checks also cover the nested binding, and executeBindingsOn runs
 * its bindings at the end of every pass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.order.impression.ImpressionTracker;
import app.product.ui.ProductItemState;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class ListCardBinding extends AvatarBinding {
    /**
     * Two binding slots: slot 1 is filled by the included layout attached under slot 0, the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    static {
        String[] includeLayouts = new String[] { "layout_list_card_2" };

        sIncludes.setIncludes(0, includeLayouts, new int[]{1}, new int[]{R.layout.layout_list_card_2});
    }

    public ListCardCallback callback;
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    public ListCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ListCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ListCardLayoutBinding) bindings[1]);
        ViewDataBinding included = this.avatar;
        if (included != null) {
            // the included layout reports its rebinds to this binding
            setContainedBinding(included);
        }
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so a full rebind also rewrites the nested
        // card.
        avatar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so a caller that checks
        // hasPendingBindings sees both.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ImpressionTracker Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((ListCardLayoutBinding) object, fieldId);
            }
        return false;
    }
    private boolean onChangeAvatar(ListCardLayoutBinding Avatar, int fieldId) {
        // Sets 0x1, but the item mask in executeBindings is 0x6, so a change in the nested binding
        // only leads to executeBindingsOn and leaves the click listener alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImpressionTracker item = this.item;
        // Bits 0x2 and 0x4 trigger the item work; for example, after invalidateAll (0x4) with a
        // null item, the nested binding gets a null state and the frame a null listener.
        long itemDirty = dirtyFlags & 0x6L;
        ProductItemState androidModelBoundViewMboundViewAndroidxDatabindingViewDataBindingSafeUnboxModelBoundView;
        ListCardCallback modelCallback;

        if (itemDirty != 0 && item != null) {
            androidModelBoundViewMboundViewAndroidxDatabindingViewDataBindingSafeUnboxModelBoundView = item.getBoundView();

            modelCallback = this.callback;
            if (modelCallback == null) {
                modelCallback = new ListCardCallback();
                this.callback = modelCallback;
            }
            modelCallback.model = item;
        } else {
            androidModelBoundViewMboundViewAndroidxDatabindingViewDataBindingSafeUnboxModelBoundView = null;
            modelCallback = null;
        }
        if (itemDirty != 0) {
            this.avatar.setItem(androidModelBoundViewMboundViewAndroidxDatabindingViewDataBindingSafeUnboxModelBoundView);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, modelCallback);
        }
        // Runs on every pass whatever the bits are, so the nested binding catches up even when
        // only 0x1 was set.
        executeBindingsOn(this.avatar);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class ListCardCallback implements Function0<kotlin.Unit> {
        public ImpressionTracker model;

        @Override
        public final kotlin.Unit invoke() {
            ImpressionTracker model = this.model;
            // The state is read at click time, not captured at bind time, so it reflects the
            // tracker's current bound view.
            ProductItemState state = model.getBoundView();
            model.eventSink.send(new CartEffect.ItemClicked(state.key, state.tracking.payload));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImpressionTracker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
