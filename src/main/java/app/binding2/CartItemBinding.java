/*
 * Concrete binding for a cart option row. It shows an OptionItem2's formatted weight, option text
 * and image URL, toggles a divider on the item's selected flag, and routes taps on the price text
 * to a CartAction. setViewModel and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, reads the item once, and
 * pushes the values into the views. The CartAction is created lazily and reused, and its target
 * item is replaced on each rebind.
 */
package app.binding2;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.order.CheckoutEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import option2.OptionItem2;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CartItemBinding extends OptionItemBinding {

    /**
     * Cached click handler reused across rebinds, so each pass only repoints its viewModel. It is
     * created on the first bind that has a non-null item.
     */
    public CartAction cartActionViewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full refresh. The -1 start value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final View divider;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns six slots in layout order; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1], (RelativeLayout) bindings[3],
                (AppCompatTextView) bindings[4]);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        // Tags are cleared on every bound view so the layout tags mapBindings reads do not stay
        // behind; setRootTag then marks the root with this binding.
        linearLayoutCompat.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the current view model even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable OptionItem2 viewModel) {
        this.viewModel = viewModel;
        // The dirty bit is set under the same lock that executeBindings uses to read and clear the
        // flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 115, the same id that setVariable routes here.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a change that arrives during the bind
        // sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem2 viewModel = this.viewModel;
        int itemLoadingEmptyViewVisible = 0;
        String viewModelOptionText = null;
        boolean optionDivider = false;
        CartAction cartActionViewModel = this.cartActionViewModel;
        String viewModelImageUrl = null;
        String text = null;
        double viewModelWeight = 0.0d;

        // The mask 0x3 combines the view-model bit and the full-refresh bit, so any pending change
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                cartActionViewModel = this.cartActionViewModel;
                if (cartActionViewModel == null) {
                    cartActionViewModel = new CartAction();
                    this.cartActionViewModel = cartActionViewModel;
                }

                cartActionViewModel.viewModel = viewModel;

                viewModelOptionText = viewModel.getOptionText();
                viewModelImageUrl = viewModel.getImageUrl();
                optionDivider = viewModel.getSelected();
                viewModelWeight = viewModel.getWeight();
            } else {

                // With no item, the click handler given to the price text is null and every value
                // keeps its default.
                cartActionViewModel = null;
            }
            // Formats the weight with the price-and-currency string resource, using the default
            // locale. A null item still yields a string, built from 0.0.
            Resources titleRes = titleText.getResources();
            text = String
                    .format(titleRes.getString(R.string.format_price_and_currency_unit),
                            Double.valueOf(viewModelWeight));
            // Container visibility depends on the image URL length. A URL of length 12 gives 12 >
            // 0, so the flag is 1. A null URL counts as length 0, so the flag is 0.
            itemLoadingEmptyViewVisible =
                    ((viewModelImageUrl != null ? viewModelImageUrl.length() : 0) > 0) ? 1 : 0;
        }
        // Uses the same mask as above, so the views are written exactly when their values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setVisibleOrGone(this.divider, optionDivider);
            TextBindingAdapter.setText(this.titleText, text);
            TextBindingAdapter.setText(this.subtitleText, viewModelOptionText);
            ViewBindingsKt
                    .bindVisibility(this.container, itemLoadingEmptyViewVisible != 0);
            TextBindingAdapter.setText(this.priceText, viewModelImageUrl);
            // Passes a delay of 0 with the cached handler, or null when there is no item.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
                    this.priceText, cartActionViewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a view-model change that is not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them; 0x2 alone is enough because
            // executeBindings tests the combined mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observables, so every field notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Function0 click callback; executeBindings sets its target item before it is attached as a
     * listener.
     */
    public static final class CartAction implements Function0 {

        public OptionItem2 viewModel;

        @Override
        public final Object invoke() {
            OptionItem2 optionItem2 = viewModel;
            // Calls onEntityUpdated on the item's getData() with a CheckoutEvent.MessageEvent
            // carrying the item's image URL. The item is read at tap time, so the most recently
            // bound one is used.
            optionItem2.getData().onEntityUpdated(new CheckoutEvent.MessageEvent(optionItem2.getImageUrl()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted; its value is cast to OptionItem2, and any other id returns
        // false.
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((OptionItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
