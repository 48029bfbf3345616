/*
 * Binds a show-more row whose only variable is a ShowMoreItem. setChatState stores the item and
 * sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings attaches a
 * cached click action to the root layout. A tap sends a CartEffect.ShowProductList with the item's
 * products through the item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.cart2.CartEffect;
import app.model.ViewClickExtensionsKt;
import cart.related.ShowMoreItem;

public final class ShowMoreBinding5 extends ChatBindingBase {
    /**
     * Maps iv_showMore to slot 1 and tv_showMore to slot 2; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    /**
     * Created on the first bind that has a state, then reused with only its viewModel replaced.
     */
    public ShowMoreClickAction viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;
    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.iv_showMore, 1);
        ShowMoreBinding5.VIEW_ID_MAP.put(R.id.tv_showMore, 2);
    }

    public ShowMoreBinding5(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ShowMoreBinding5.VIEW_ID_MAP));
    }

    // The views are mapped once before the remaining fields are bound.
    private ShowMoreBinding5(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0);
        final AppCompatImageView ivShowMore = (AppCompatImageView) bindings[1];
        final AppCompatTextView tvShowMore = (AppCompatTextView) bindings[2];
        // bindings[0] is cast to ConstraintLayout, so the layout root must be one.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Sets bit 0x2 so the first pass attaches the listener, or clears it if no state has been
        // set.
        this.invalidateAll();
    }

    @Override
    public final void setChatState(final ShowMoreItem state) {
        // The state is stored before the dirty bit is set, so the next pass reads it.
        this.mState = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShowMoreItem state = this.mState;
        // After invalidateAll dirtyFlags is 2 and n is 2; after setChatState n is at least 1.
        // Either way the listener is rebound.
        final long n = dirtyFlags & 0x3L;
        ShowMoreClickAction clickAction;
        // A null state yields a null action, which is passed on as the listener.
        if (n != 0L && state != null) {
            clickAction = this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0;
            if (clickAction == null) {
                clickAction = new ShowMoreClickAction();
                this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction0 = clickAction;
            }
            clickAction.viewModel = state;
        }
        else {
            clickAction = null;
        }
        if (n != 0L) {
            // The whole root layout is the click target, with a delay argument of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full invalidation replaces any pending bit, since 0x2 alone already rebinds the
            // listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no field change marks anything dirty.
        return false;
    }

    public static final class ShowMoreClickAction implements Function0 {
        public ShowMoreItem viewModel;

        @Override
        public final Object invoke() {
            final ShowMoreItem viewModel = this.viewModel;
            // The product list comes from getItems and is sent with true as the second argument.
            // invoke relies on executeBindings having set viewModel.
            viewModel.getEventNotifier().onEntityUpdated(new CartEffect.ShowProductList(viewModel.getItems(), true));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 115 is rejected with false.
        if (115 == variableId) {
            setChatState((ShowMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
