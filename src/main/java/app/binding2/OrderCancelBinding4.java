/*
 * Binds the order cancel screen. It holds a navigation toolbar and a selection call-to-action,
 * retry and loading layouts, each included as a child binding. It also holds a product list and
 * two clickable views that both toggle selection of all products. executeBindings reads the view
 * model's selection state for an observable network status and an observable checked flag. The
 * status goes to the retry and loading layouts and the checked flag to mboundView1's enabled
 * state; a reusable CancelAction becomes the retry action. Invalidation, the lifecycle owner and
 * pending checks are forwarded to the four children, and each pass ends by running their bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.event3.BaseEventViewModel;
import app.model.ViewBindingsKt;
import app.order.event.OrderCancelEvents;
import com.google.android.gms.internal.ads.mk1;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import presentation.order.cancel.OrderCancelProductViewModel;
import navigation.NavigationHelper;

public final class OrderCancelBinding4 extends ImageRecyclerBinding
        implements ClickHandler.ClickListener {

    public final NetworkStatusBinding layoutOrderCancelSelectionCta;
    public final NetworkImageBinding layoutRetry;
    public final LoadingBinding layoutLoading;
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
            // Nine slots; the four included layouts are bound inside the root (slot 0) into slots
            // 4 to 7, each from its listed layout resource.
            sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_navigation_toolbar", "layout_order_cancel_selection_cta", "layout_retry", "layout_loading"}, new int[]{4,5,6,7}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_order_cancel_selection_cta, R.layout.layout_retry, R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        // The divider is found by id into slot 8.
        sViewsWithIds.put(R.id.divider, 8);
    }
    public final ClickHandler mCallback2;
    public final ClickHandler mCallback3;
    /**
     * Cancel action kept across rebinds; executeBindings only replaces its viewModel.
     */
    public CancelAction viewModelCancelAndroidxCoreViewViewOnClickListener1;
    // bit 0: toolbar, bit 1: selection status, bit 2: selection checked, bit 3: view model set, bit 4: full rebind
    public long dirtyFlags = -1L;

    public OrderCancelBinding4(
            DataBindingComponent bindingComponent, View root) {
        // Slots 1, 8, 4, 3 and 2 go to the base class as image, divider, toolbar binding, recycler
        // and text view; slots 5 to 7 are kept here as child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderCancelBinding4(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (View) bindings[8],
                (ToolbarBinding4) bindings[4], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mboundView1.setTag(null);
        // Registers each included child binding as contained in this one.
        setContainedBinding(this.layoutNavigationToolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layoutOrderCancelSelectionCta = (NetworkStatusBinding) bindings[5];
        setContainedBinding(this.layoutOrderCancelSelectionCta);
        this.layoutRetry = (NetworkImageBinding) bindings[6];
        setContainedBinding(this.layoutRetry);
        this.layoutLoading = (LoadingBinding) bindings[7];
        setContainedBinding(this.layoutLoading);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source ids: 2 for titleView and 1 for mboundView1; onClick runs the same toggle for
        // both.
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 1);
        // Full rebind (bit 4), which also invalidates every child.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending too; the children are checked after
        // this binding's own bits.
        if (layoutNavigationToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderCancelSelectionCta.hasPendingBindings()) {
            return true;
        }
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 16 (bit 4), which every mask in executeBindings includes, and each child is
            // invalidated too so the full rebind reaches them.
            dirtyFlags = 16L;
        }
        layoutNavigationToolbar.invalidateAll();
        layoutOrderCancelSelectionCta.invalidateAll();
        layoutRetry.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNavigationToolbar.setLifecycleOwner(lifecycleOwner);
        layoutOrderCancelSelectionCta.setLifecycleOwner(lifecycleOwner);
        layoutRetry.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Bit 0 is part of no mask in executeBindings, so a toolbar change only causes a
                // pass.
                return onChangeLayoutNavigationToolbar(fieldId);
            case 1:
                // Field 1 is the selection's status ObservableField and field 2 its checked
                // ObservableBoolean, both registered in executeBindings.
                return onChangeLayoutOrderCancelSelectionCtaModelSelectionStatus(fieldId);
            case 2:
                return onChangeLayoutOrderCancelSelectionCtaModelSelectionChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutNavigationToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutOrderCancelSelectionCtaModelSelectionStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOrderCancelSelectionCtaModelSelectionChecked(ObservableBoolean LayoutOrderCancelSelectionCtaModelSelectionChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(OrderCancelProductViewModel Model) {
        // Stores the model, then sets bit 3; 115 is the id setVariable routes here.
        this.viewModel = Model;
        synchronized(this) {
                    dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy-and-clear under the lock, so changes made during the pass are kept for the next
            // one.
            this.dirtyFlags = 0;
        }
        boolean viewModelSelectionCheckedGetJavaLangBooleanBoolean0 = false;
        OrderCancelProductViewModel ViewModel = this.viewModel;
        mk1 ViewModelSelection = null;
        ObservableField ObservableFieldViewModelSelectionStatusGetAPPLIED = null;
        NetworkStatus ObservableFieldViewModelSelectionStatusGetApplied = null;
        CancelAction viewModelCancelAndroidxCoreViewViewOnClickListener = null;
        ObservableBoolean ViewModelSelectionChecked = null;

        // 0x1e covers status, checked, model and full rebind; the nested masks narrow the work:
        // 0x1a rereads status, 0x1c rereads checked, 0x18 is model-only work. Example: a checked
        // change sets only 0x4, so the 0x1c block runs but the 0x1a and 0x18 blocks do not.
        if ((dirtyFlags & 0x1eL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.selection
                    ViewModelSelection = ViewModel.selectionState;
                }

                if ((dirtyFlags & 0x1aL) != 0) {

                            if (ViewModelSelection != null) {
                                // read viewModel.selection.status
                                ObservableFieldViewModelSelectionStatusGetAPPLIED = (ObservableField) ViewModelSelection.c;
                            }
                        // Points field 1 at the selection's c observable; without a model or
                        // selection it registers null and the status stays null.
                        this.updateRegistration(1, ObservableFieldViewModelSelectionStatusGetAPPLIED);


                        if (ObservableFieldViewModelSelectionStatusGetAPPLIED != null) {
                            // read viewModel.selection.status.get()
                            ObservableFieldViewModelSelectionStatusGetApplied = (NetworkStatus) ObservableFieldViewModelSelectionStatusGetAPPLIED.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                            if (ViewModelSelection != null) {
                                // read viewModel.selection.checked
                                ViewModelSelectionChecked = (ObservableBoolean) ViewModelSelection.a;
                            }
                        // Points field 2 at the selection's a observable; without one the checked
                        // flag stays false.
                        this.updateRegistration(2, ViewModelSelectionChecked);


                        if (ViewModelSelectionChecked != null) {
                            // read viewModel.selection.checked.get()
                            viewModelSelectionCheckedGetJavaLangBooleanBoolean0 = ViewModelSelectionChecked.get();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        if (ViewModel != null) {

                            // The action is allocated only on the first bind that has a model;
                            // later binds reuse it.
                            if (viewModelCancelAndroidxCoreViewViewOnClickListener1 == null) {
                                viewModelCancelAndroidxCoreViewViewOnClickListener = new CancelAction();
                                viewModelCancelAndroidxCoreViewViewOnClickListener1 = viewModelCancelAndroidxCoreViewViewOnClickListener;
                            }
                            else {
                                viewModelCancelAndroidxCoreViewViewOnClickListener = viewModelCancelAndroidxCoreViewViewOnClickListener1;
                            }
                            // With a null model the local action stays null, so the retry layout
                            // receives null.
                            viewModelCancelAndroidxCoreViewViewOnClickListener.viewModel = ViewModel;
                        }
                }
        }
        // Only on a full rebind: it attaches the toggle listener to mboundView1, sets the toolbar
        // title from order_cancel_title, disables the recycler's item animator and attaches the
        // toggle listener to titleView.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            NavigationHelper.setTitle(mBindingComponent, R.string.order_cancel_title, this.layoutNavigationToolbar);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
            this.titleView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: checked true passes true; a false flag or a missing selection passes false.
            ViewBindingsKt.applyEnabledState(this.mboundView1, null, viewModelSelectionCheckedGetJavaLangBooleanBoolean0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The CTA child gets the whole view model, and the retry child gets the cancel action.
            this.layoutOrderCancelSelectionCta.setViewModel(ViewModel);
            this.layoutRetry.setRetryAction(viewModelCancelAndroidxCoreViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Retry and loading both receive the same status, which is null without a selection.
            this.layoutRetry.setNetworkStatus(ObservableFieldViewModelSelectionStatusGetApplied);
            this.layoutLoading.setNetworkStatus(ObservableFieldViewModelSelectionStatusGetApplied);
        }
        // The children are executed at the end of every pass, whichever bits were set.
        executeBindingsOn(layoutNavigationToolbar);
        executeBindingsOn(layoutOrderCancelSelectionCta);
        executeBindingsOn(layoutRetry);
        executeBindingsOn(layoutLoading);
    }

    @Override
    public final void onClick(int sourceId) {
        OrderCancelProductViewModel viewModel;
        switch(sourceId) {
            // The toggle sets the negation of checked: checked true calls setAllChecked(false). A
            // null model, selection or checked flag does nothing.
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.selection
                    mk1 viewModelSelection = null;
                    // viewModel.selection.checked
                    ObservableBoolean viewModelSelectionChecked = null;


                    viewModelSelection = viewModel.selectionState;

                    if (viewModelSelection != null) {
                        viewModelSelectionChecked = (ObservableBoolean) viewModelSelection.a;

                        if (viewModelSelectionChecked != null) {
                            viewModel.setAllChecked(!viewModelSelectionChecked.get());
                        }
                    }
                }
                break;
            }
            // Same toggle as id 2, reached from mboundView1.
            case 1: {
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.selection
                    mk1 viewModelSelection = null;
                    // viewModel.selection.checked
                    ObservableBoolean viewModelSelectionChecked = null;


                    viewModelSelection = viewModel.selectionState;

                    if (viewModelSelection != null) {
                        viewModelSelectionChecked = (ObservableBoolean) viewModelSelection.a;

                        if (viewModelSelectionChecked != null) {
                            viewModel.setAllChecked(!viewModelSelectionChecked.get());
                        }
                    }
                }
                break;
            }
        }
        return;
    }

    /**
     * Retry action: invoke sends CancelEvent to the stored model through onEntityUpdated and
     * returns null, using whichever model the latest bind stored.
     */
    public static final class CancelAction implements Function0 {
        public OrderCancelProductViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = this.viewModel;

            viewModel.onEntityUpdated(OrderCancelEvents.CancelEvent.INSTANCE);
        return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id; any other returns false.
        if (115 == variableId) {
            setViewModel((OrderCancelProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
