/*
 * Binds a CheckoutViewModel to a checkout screen with a toolbar, a list, a title, a subtitle, an
 * action text view and an included loading layout. setViewModel and observable callbacks set bits
 * in dirtyFlags. executeBindings reads and clears those bits under lock, re-reads only the
 * observables whose bits are set, re-registers them, and pushes the values into the views. The
 * loading layout is a contained binding, so invalidation, pending checks, lifecycle and execution
 * are all forwarded to it. Bit 0x80 marks a full rebind and 0x40 a new view model; lower bits each
 * match one observable slot.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel;
import kotlin.jvm.functions.Function0;
import viewbinding.ViewBindings;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class CheckoutBinding extends ToolbarListBinding3 {

    /**
     * Eight binding slots in total; the include table below covers the root's children.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The loading layout is included at binding index 6.
        String[] includeLayouts = {"layout_loading"};
        // Slot 0 is the include parent, and 6 is the slot that receives the included loading
        // binding.
        INCLUDES.setIncludes(0, includeLayouts, new int[]{6}, new int[]{R.layout.layout_loading});
        VIEW_IDS = new SparseIntArray();
        // The list has no binding tag, so it is found by its view id and placed in slot 7.
        VIEW_IDS.put(R.id.list, 7);
    }

    /**
     * Created on first bind and reused; its viewModel field is repointed whenever bit 0x40 or 0x80
     * is processed.
     */
    public PaymentAction paymentAction;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 128.
     */
    public long dirtyFlags = -1;
    public final AppCompatTextView totalCountView;

    public CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    // Receives the views mapped from the root before the superclass is set up.
    private CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (NetworkImageBinding) bindings[6], (RecyclerView) bindings[7], (Toolbar) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // Clearing the tags that mapBindings used to find each view leaves them free for other
        // uses.
        this.root.setTag(null);
        ViewDataBinding orderBinding = this.loadingView;
        if (orderBinding != null) {
            // Registering the loading binding as contained makes it report to this binding as its
            // container.
            setContainedBinding(orderBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.totalCountView = (AppCompatTextView) bindings[5];
        this.totalCountView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, the included loading layout would observe with no lifecycle owner.
        this.loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(CheckoutViewModel checkoutViewModel) {
        this.dataItem = checkoutViewModel;
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new model recomputes every
            // value.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Slot 1 callback: for field id 0 it sets bit 2; any other id is ignored and returns false.
     */
    public final boolean onChangeLoadingLayout(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 2, the network status field, sets bit 4, which the 0xc4 blocks read.
     */
    public final boolean onChangeNetworkStatus(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 4 is the info text observable, registered at 0xd0; its bit 0x10 drives the title text
     * and visibility.
     */
    public final boolean onChangeTotalPrice(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 0, the product count, sets bit 1 and so refreshes the subtitle under mask 0xc1.
     */
    public final boolean onChangeItemCount(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 3, the visibility boolean, sets bit 8 and so re-applies visibility under mask 0xc8.
     */
    public final boolean onChangeSimpleFlag(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CheckoutViewModel checkoutViewModel = this.dataItem;
        boolean visibilityFlagOff = false;
        boolean visibilityFlag = false;
        boolean isSimpleFlag = false;
        ObservableField networkStatusObservable;
        String totalCountText = null;
        String buttonText = null;
        java.lang.CharSequence totalPriceText = null;
        PaymentAction paymentAction = null;
        ObservableInt itemCountObservable;
        NetworkStatus networkStatus = null;
        ObservableBoolean simpleFlagObservable;
        int itemCount = 0;
        ObservableField totalPriceObservable;

        // 0xfd is every bit except 2, so a change reported only by the loading layout skips all
        // recomputation here and is handled by executeBindingsOn at the end.
        long dirtyFlagMask = dirtyFlags & 0xfdL;
        if (dirtyFlagMask != 0) {
            if ((dirtyFlags & 0xc4L) != 0) {
                networkStatusObservable = checkoutViewModel != null
                        ? checkoutViewModel.getNetworkStatus() : null;
                // Re-registering with the current observable, or null, moves the slot off any
                // observable from a previous model.
                updateRegistration(2, networkStatusObservable);
                if (networkStatusObservable != null)
                    networkStatus = (NetworkStatus) networkStatusObservable.get();
            }
            if ((dirtyFlags & 0xf9L) != 0) {
                ViewBindings stateBundle = checkoutViewModel != null
                        ? checkoutViewModel.getViewBindings() : null;
                // Each nested block below tests its own slot bit together with 0xc0, so a new
                // model or a full rebind refreshes everything.
                if ((dirtyFlags & 0xc1L) != 0) {
                    itemCountObservable = stateBundle != null
                            ? stateBundle.getProductCount() : null;
                    updateRegistration(0, itemCountObservable);
                    if (itemCountObservable != null)
                        itemCount = itemCountObservable.get();
                    // The count is put into the total_product_count resource format; with no
                    // bundle, itemCount stays 0 and 0 is formatted.
                    totalCountText = String.format(
                            this.subtitleView.getResources().getString(R.string.total_product_count),
                            itemCount);
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    simpleFlagObservable = stateBundle != null
                            ? stateBundle.isVisible() : null;
                    updateRegistration(3, simpleFlagObservable);
                    if (simpleFlagObservable != null)
                        isSimpleFlag = simpleFlagObservable.get();
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    totalPriceObservable = stateBundle != null ?
                            stateBundle.getInfoText() : null;
                    updateRegistration(4, totalPriceObservable);
                    if (totalPriceObservable != null)
                        totalPriceText = (java.lang.CharSequence) totalPriceObservable.get();
                    // visibilityFlag becomes true only when the info text has at least one
                    // character; null or empty text leaves it false and hides the title.
                    int length = totalPriceText != null ? totalPriceText.length() : 0;
                    if (length > 0)
                        visibilityFlag = true;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    totalPriceObservable = stateBundle != null ?
                            stateBundle.getTotalPriceText() : null;
                    updateRegistration(5, totalPriceObservable);
                    if (totalPriceObservable != null)
                        buttonText = (String) totalPriceObservable.get();
                }
            }
            if ((dirtyFlags & 0xc0L) != 0 && checkoutViewModel != null) {
                paymentAction = this.paymentAction;

                if (paymentAction == null) {
                    paymentAction = new PaymentAction();
                    this.paymentAction = paymentAction;
                }

                paymentAction.viewModel = checkoutViewModel;
                // Both branches do the same swap: visibilityFlagOff takes the non-empty-text
                // result and visibilityFlag takes the bundle's visibility boolean, for the view
                // updates below.
                visibilityFlagOff = visibilityFlag;
                visibilityFlag = isSimpleFlag;
            } else {
                visibilityFlagOff = visibilityFlag;
                visibilityFlag = isSimpleFlag;
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The root and the action text view both follow the bundle's visibility boolean. For
            // example, a boolean holding false passes false for each.
            ViewBindingsKt.bindVisibility(this.root, visibilityFlag);
            ViewBindingsKt.bindVisibility(this.totalCountView, visibilityFlag);
        }
        // Network status changes and full rebinds update the loading layout; a null model passes a
        // null status.
        if ((dirtyFlags & 0xc4L) != 0) this.loadingView.setNetworkStatus(networkStatus);
        if ((dirtyFlags & 0xe0L) != 0)
            TextBindingAdapter.setText(this.totalCountView, buttonText);
        if ((dirtyFlags & 0xc0L) != 0)
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, this.totalCountView, paymentAction);
        // Only a full rebind (0x80) binds the toolbar's back behaviour; model changes do not
        // repeat it.
        if ((dirtyFlags & 0x80L) != 0) ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        if ((dirtyFlags & 0xd0L) != 0) {
            TextBindingAdapter.setText(this.titleView, totalPriceText);
            // The title shows the info text and is visible only when that text is non-empty.
            ViewBindingsKt.bindVisibility(this.titleView, visibilityFlagOff);
        }
        if ((dirtyFlags & 0xc1L) != 0)
            TextBindingAdapter.setText(this.subtitleView, totalCountText);
        // Runs the included loading binding's own pending work after this binding's views are
        // updated.
        executeBindingsOn(this.loadingView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout also counts as pending here.
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        // The included layout is invalidated too, so both rebind fully on the next pass.
        this.loadingView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot index given to updateRegistration in executeBindings, and
        // each case marks the bit that index uses in the masks.
        switch (localFieldId) {
            case 0:
                return onChangeItemCount(fieldId);
            case 1:
                return onChangeLoadingLayout(fieldId);
            case 2:
                return onChangeNetworkStatus(fieldId);
            case 3:
                return onChangeSimpleFlag(fieldId);
            case 4:
                return onChangeTotalPrice(fieldId);
            case 5:
                // Slot 5 is the price text shown on the action view; it sets bit 0x20, which only
                // mask 0xe0 reads.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Click callback for the action text view; viewModel is filled in by executeBindings.
     */
    public static final class PaymentAction implements Function0 {
        public CheckoutViewModel viewModel;

        @Override
        public final Object invoke() {
            CheckoutViewModel viewModel = this.viewModel;

            // The v1 view model's one pay entry: it places the order and posts the move to the
            // payment web screen.
            viewModel.requestPayment();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; other ids leave the binding unchanged and return
        // false.
        if (115 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
