/*
 * Binds an order cancel screen to a CheckoutFormViewModel. It maps 28 view slots, two of which are
 * the included retry and loading layouts. When an observed field of the view model's state
 * changes, it records that change as one bit in mDirtyFlags, and executeBindings then pushes only
 * the affected values into the views. Field callbacks and setViewModel only set bits and request a
 * rebind. executeBindings copies and clears the bits under the lock, re-registers the observed
 * fields, and applies text, visibility, enabled state, color and click actions. Bit 0x800 marks a
 * new view model and 0x1000 a full invalidate; every per-field mask contains both, so either one
 * refreshes every view.
 */
package app.binding2;

import app.model.ViewBindingsKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import bindingadapter.AppBindingAdapterKt;
import app.model.ViewClickExtensionsKt;
import bindingadapter.RotationBindingAdapterKt;
import app.event3.BaseEventViewModel;
import input.InputTextWatcher;
import multiline.MultilineBindingAdapterKt;
import app.order.cancel.OrderCancelState;
import checkoutform.CheckoutFormViewModel;
import app.list.state.ContentAction;
import ordercancelaction.ContentEvent;
import app.gift.recommend.RecommendHandler;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class OrderCancelBinding2 extends CheckoutFormBinding {
    /**
     * Describes the two included layouts, layout_retry and layout_loading, which both sit in the
     * root at slot 0. mapBindings uses it to fill binds[16] and binds[17] with the included
     * layouts' own bindings instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that have no binding expression but must still be found by id, mapped to slots 18 to
     * 27 of the binds array. The constructor reads them either into locals or as arguments to the
     * base constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The click action objects are created on the first pass that has a view model and are reused
     * afterwards. Later passes only point their viewModel field at the current model.
     */
    public CancelProductAction cancelProductAction;
    public CancelReasonAction cancelReasonAction;
    public RefundInfoAction refundInfoAction;
    public ReasonEnterAction reasonEnterAction;
    public ToggleAction toggleAction;
    public OrderCancelAction orderCancelAction;
    public ReasonSubmitAction reasonSubmitAction;

    // one bit per observed field plus the view model; 0x1000 means rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Binding of the included retry layout from slot 16. It receives the network status and the
     * ReasonSubmitAction as its retry action, and it is invalidated, executed and checked for
     * pending work together with this binding.
     */
    public final NetworkStatusBinding layoutRetry;

    /**
     * Binding of the included loading layout from slot 17. It only receives the network status.
     */
    public final NetworkImageBinding layoutLoading;

    // The bound views under this binding's names: the base's fields of the same slots (binds[N] in the constructor).
    private final AppCompatButton llCheckOption = this.submitButton; // 14
    /**
     * These initializers run after the super constructor returns, so each alias already holds the
     * view the base stored for that slot.
     */
    private final AppCompatEditText participationRequestInput = this.inputField; // 11
    private final AppCompatImageView participationRequestDelete = this.clearIcon; // 5
    private final ConstraintLayout participationRequestLayout = this.formContainer; // 3
    private final LinearLayoutCompat pickerAddress = this.optionsRow; // 13
    private final ConstraintLayout pickerAddressPlaceholder = this.summaryContainer; // 10
    private final RecyclerView rvProducts = this.extraList; // 6
    private final Toolbar toolbarTitle = this.toolbar; // 1
    private final AppCompatTextView tvCancelProductTitle = this.titleView; // 4
    private final AppCompatTextView tvProductDetailHeadLabel = this.subtitleView; // 7
    private final AppCompatTextView tvProductDetailPrice = this.priceView; // 8
    private final AppCompatTextView tvProductDetailSubLabel = this.totalView; // 15
    private final AppCompatTextView tvProductDetailTotalPrice = this.noteView; // 9
    private final AppCompatTextView tvRefundErrorNotice = this.errorView; // 12

    static {
        String[] includeLayouts = new String[] {"layout_retry", "layout_loading"};
        // 28 is the total slot count; it must equal the count passed to mapBindings in the public
        // constructor, or slots would be lost or out of range.
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        // The arrays line up by position: layout_retry goes to slot 16 with R.layout.layout_retry,
        // and layout_loading goes to slot 17 with R.layout.layout_loading.
        INCLUDES.setIncludes(0, includeLayouts, new int[] {16, 17}, new int[] {R.layout.layout_retry, R.layout.layout_loading});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.top_divider, 18);
        VIEWS_WITH_IDS.put(R.id.tv_cancel_product, 19);
        VIEWS_WITH_IDS.put(R.id.tv_order_cancel_reason, 20);
        VIEWS_WITH_IDS.put(R.id.layout_cancel_reason, 21);
        VIEWS_WITH_IDS.put(R.id.tv_cancel_reason_selection, 22);
        VIEWS_WITH_IDS.put(R.id.tv_cancel_reason_enter, 23);
        VIEWS_WITH_IDS.put(R.id.tv_refund_info, 24);
        // divider (25), line (27) and top_divider (18) are handed to the base constructor as plain
        // Views and are never updated by this class.
        VIEWS_WITH_IDS.put(R.id.divider, 25);
        VIEWS_WITH_IDS.put(R.id.rv_refund_info, 26);
        VIEWS_WITH_IDS.put(R.id.line, 27);
    }

    /**
     * Walks the inflated view tree once and collects the tagged and id-listed views into a
     * 28-element array, which it passes to the private constructor.
     */
    public OrderCancelBinding2(
        DataBindingComponent bindingComponent,
        View view
    ) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * binds holds the views in slot order. Each cast assumes the layout matches the slot table, so
     * a view of another type at a slot fails here with a ClassCastException.
     */
    private OrderCancelBinding2(
        DataBindingComponent bindingComponent,
        View view,
        Object[] binds
    ) {
        // The base class takes 19 views in its own parameter order, which is not slot order:
        // binds[14] comes first and binds[25] second. Reordering these arguments would put views
        // into the wrong base fields.
        super(
            bindingComponent,
            view,
            (AppCompatButton) binds[14],
            (View) binds[25],
            (AppCompatEditText) binds[11],
            (AppCompatImageView) binds[5],
            (ConstraintLayout) binds[3],
            (LinearLayoutCompat) binds[13],
            (ConstraintLayout) binds[10],
            (View) binds[27],
            (RecyclerView) binds[6],
            (RecyclerView) binds[26],
            (NestedScrollView) binds[2],
            (Toolbar) binds[1],
            (View) binds[18],
            (AppCompatTextView) binds[4],
            (AppCompatTextView) binds[7],
            (AppCompatTextView) binds[8],
            (AppCompatTextView) binds[15],
            (AppCompatTextView) binds[9],
            (AppCompatTextView) binds[12]
        );
        // These six views are only read into locals and then dropped, so this binding never writes
        // to them after construction.
        ConstraintLayout layoutCancelReason = (ConstraintLayout) binds[21];
        AppCompatTextView tvCancelProduct = (AppCompatTextView) binds[19];
        AppCompatTextView tvCancelReasonEnter = (AppCompatTextView) binds[23];
        AppCompatTextView tvCancelReasonSelection = (AppCompatTextView) binds[22];
        AppCompatTextView tvOrderCancelReason = (AppCompatTextView) binds[20];
        AppCompatTextView tvRefundInfo = (AppCompatTextView) binds[24];
        // The bound views arrive tagged so that mapBindings could find them. Each tag is cleared
        // once its view has been captured.
        this.llCheckOption.setTag(null);
        this.participationRequestInput.setTag(null);
        this.participationRequestDelete.setTag(null);
        this.participationRequestLayout.setTag(null);
        this.pickerAddress.setTag(null);
        this.pickerAddressPlaceholder.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        // setContainedBinding makes this binding the parent of the included one. It runs only when
        // mapBindings actually produced a binding for the slot.
        this.layoutRetry = (NetworkStatusBinding) binds[16];
        if (this.layoutRetry != null) {
            setContainedBinding(this.layoutRetry);
        }
        this.layoutLoading = (NetworkImageBinding) binds[17];
        if (this.layoutLoading != null) {
            setContainedBinding(this.layoutLoading);
        }
        this.rvProducts.setTag(null);
        this.scrollView.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tvCancelProductTitle.setTag(null);
        this.tvProductDetailHeadLabel.setTag(null);
        this.tvProductDetailPrice.setTag(null);
        this.tvProductDetailSubLabel.setTag(null);
        this.tvProductDetailTotalPrice.setTag(null);
        this.tvRefundErrorNotice.setTag(null);
        // Tags the root with this binding. invalidateAll must come after layoutRetry and
        // layoutLoading are assigned, because it also invalidates them, and it marks everything
        // dirty so the first pass fills every view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Passes the same lifecycle owner to both included bindings, so their observers follow the
     * screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutRetry.setLifecycleOwner(lifecycleOwner);
        this.layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot that executeBindings
     * passed to updateRegistration; it selects one dirty bit and returns true to ask for a rebind.
     * Only fieldId 0 is acted on; other ids return false and leave the flags untouched.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: titleText is registered in slot 6, so its change arrives as localFieldId 6 and
        // sets 0x40. In executeBindings, 0x40 matches only the mask 0x1840, so only
        // tvCancelProductTitle is rewritten; 0x40 & 0x1800 is zero, so the listeners are left
        // alone.
        switch (localFieldId) {
        case 0 :
            {
                ObservableField field = (ObservableField) object;
                return onViewModelChanged(fieldId);
            }
        case 1 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onRefundInfoChanged(fieldId);
            }
        case 2 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onToggleChanged(fieldId);
            }
        case 3 :
            {
                ObservableField field = (ObservableField) object;
                return onRefundChanged(fieldId);
            }
        case 4 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onOrderCancelChanged(fieldId);
            }
        case 5 :
            {
                ObservableField field = (ObservableField) object;
                return onCancelEnabledChanged(fieldId);
            }
        case 6 :
            {
                ObservableField field = (ObservableField) object;
                return onCancelProductChanged(fieldId);
            }
        // Slot 7 and slot 9 are both registered with the same errorEnabled field in
        // executeBindings. Slot 7 feeds the enabled state of tvRefundErrorNotice (0x80), and slot
        // 9 feeds its text color (0x200).
        case 7 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onCancelReasonChanged(fieldId);
            }
        case 8 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onReasonSubmitChanged(fieldId);
            }
        case 9 :
            {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onReasonEnterChanged(fieldId);
            }
        // Slot 10 is the price text. Its bit 0x400 is set here directly instead of through a
        // helper, and it is matched by the mask 0x1c00.
        case 10 :
            {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x400L;
                        return true;
                    }
                }
                break;
            }
        default:
            break;
        }
        return false;
    }

    /**
     * Each helper below sets a single bit under the lock when fieldId is 0. The bit, not the
     * method name, decides which views refresh; here 0x40 selects the titleText refresh of
     * tvCancelProductTitle.
     */
    public boolean onCancelProductChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80 selects the errorEnabled refresh, which sets the enabled state of tvRefundErrorNotice.
     */
    public boolean onCancelReasonChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x200 selects the second errorEnabled read, which recomputes the text color of
     * tvRefundErrorNotice.
     */
    public boolean onReasonEnterChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 selects the totalEnabled refresh, which sets the enabled state of
     * tvProductDetailSubLabel.
     */
    public boolean onRefundInfoChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x100 selects the expanded refresh, which rotates participationRequestDelete and shows or
     * hides rvProducts.
     */
    public boolean onReasonSubmitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 selects the optionsVisible refresh, which sets the visibility of pickerAddress.
     */
    public boolean onToggleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 selects the summaryVisible refresh, which sets the visibility of
     * pickerAddressPlaceholder.
     */
    public boolean onOrderCancelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 selects the networkStatus refresh, which feeds both included layouts and the visibility
     * of the scroll view.
     */
    public boolean onCancelEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 selects the noteText refresh, which writes spannable text to tvProductDetailTotalPrice.
     */
    public boolean onRefundChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1 selects the subtitleText refresh, which writes to tvProductDetailHeadLabel.
     */
    public boolean onViewModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets 0x800, so the next pass re-reads every field and points the click
     * actions at the new model. It announces variable 115 and schedules a rebind. A null model is
     * accepted: the state reads then give null or false, and null actions and handlers are passed
     * to the views.
     */
    @Override
    public void setViewModel(CheckoutFormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * The dirty bits are copied and cleared in one locked step, so changes that arrive during the
     * pass set fresh bits for the next one instead of being lost. Each changed state field is read
     * and re-registered, and the results are written under the same masks. A mask such as 0x1840
     * is one field bit plus 0x800 and 0x1000.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CheckoutFormViewModel viewModel = this.viewModel;
        InputTextWatcher inputWatcher;
        RefundInfoAction refundInfo;
        ReasonEnterAction reasonEnter;
        ToggleAction toggle;
        OrderCancelAction orderCancel;
        ReasonSubmitAction reasonSubmit;
        CancelProductAction cancelProduct;
        CancelReasonAction cancelReason;
        RecommendHandler recommendHandler;
        boolean optionsVisible;
        boolean summaryVisible;
        boolean expanded;
        boolean errorEnabled;
        boolean loaded;
        boolean totalEnabled;
        float rotationFrom;
        float rotationTo;
        int errorTextColor;
        NetworkStatus networkStatus;
        String titleText;
        String subtitleText;
        String noteText;
        String priceText;
        // 0x1fff covers all 13 bits. With none set there is nothing to read, and the else branch
        // gives every local a neutral default.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Actions and handlers are refreshed only when the view model changed (0x800) or
            // everything was invalidated (0x1000), and only when the model is non-null. Otherwise
            // they are null, but they are applied only under 0x1800, so a single field change
            // never touches the listeners.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                // The cached instance is reused across passes. Only its viewModel field is
                // retargeted, so a model swap never allocates new listeners.
                cancelProduct = this.cancelProductAction;
                if (cancelProduct == null) {
                    cancelProduct = new CancelProductAction();
                    this.cancelProductAction = cancelProduct;
                }
                cancelProduct.viewModel = viewModel;
                recommendHandler = viewModel.recommendHandler;
                cancelReason = this.cancelReasonAction;
                if (cancelReason == null) {
                    cancelReason = new CancelReasonAction();
                    this.cancelReasonAction = cancelReason;
                }
                cancelReason.viewModel = viewModel;
                inputWatcher = viewModel.inputWatcher;
                refundInfo = this.refundInfoAction;
                if (refundInfo == null) {
                    refundInfo = new RefundInfoAction();
                    this.refundInfoAction = refundInfo;
                }
                refundInfo.viewModel = viewModel;
                reasonEnter = this.reasonEnterAction;
                if (reasonEnter == null) {
                    reasonEnter = new ReasonEnterAction();
                    this.reasonEnterAction = reasonEnter;
                }
                reasonEnter.viewModel = viewModel;
                toggle = this.toggleAction;
                if (toggle == null) {
                    toggle = new ToggleAction();
                    this.toggleAction = toggle;
                }
                toggle.viewModel = viewModel;
                orderCancel = this.orderCancelAction;
                if (orderCancel == null) {
                    orderCancel = new OrderCancelAction();
                    this.orderCancelAction = orderCancel;
                }
                orderCancel.viewModel = viewModel;
                reasonSubmit = this.reasonSubmitAction;
                if (reasonSubmit == null) {
                    reasonSubmit = new ReasonSubmitAction();
                    this.reasonSubmitAction = reasonSubmit;
                }
                reasonSubmit.viewModel = viewModel;
            } else {
                cancelProduct = null;
                recommendHandler = null;
                cancelReason = null;
                inputWatcher = null;
                refundInfo = null;
                reasonEnter = null;
                toggle = null;
                orderCancel = null;
                reasonSubmit = null;
            }
            // state is read once for all fields below. Each field tolerates a null model or a null
            // state by registering null and falling back to null or false.
            OrderCancelState viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.state;
            }
            if ((dirtyFlags & 0x1801L) != 0L) {
                ObservableField viewModelStateSubtitleText = null;
                if (viewModelState != null) {
                    viewModelStateSubtitleText = viewModelState.subtitleText;
                }
                // updateRegistration moves slot 0's listener to the current observable, so after a
                // model or state swap the old field no longer triggers rebinds here.
                updateRegistration(0, viewModelStateSubtitleText);
                subtitleText = viewModelStateSubtitleText != null ? (String) viewModelStateSubtitleText.get() : null;
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableBoolean viewModelStateTotalEnabled = null;
                if (viewModelState != null) {
                    viewModelStateTotalEnabled = viewModelState.totalEnabled;
                }
                updateRegistration(1, viewModelStateTotalEnabled);
                totalEnabled = viewModelStateTotalEnabled != null && viewModelStateTotalEnabled.get();
            } else {
                totalEnabled = false;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableBoolean viewModelStateOptionsVisible = null;
                if (viewModelState != null) {
                    viewModelStateOptionsVisible = viewModelState.optionsVisible;
                }
                updateRegistration(2, viewModelStateOptionsVisible);
                optionsVisible = viewModelStateOptionsVisible != null && viewModelStateOptionsVisible.get();
            } else {
                optionsVisible = false;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField viewModelStateNoteText = null;
                if (viewModelState != null) {
                    viewModelStateNoteText = viewModelState.noteText;
                }
                updateRegistration(3, viewModelStateNoteText);
                noteText = viewModelStateNoteText != null ? (String) viewModelStateNoteText.get() : null;
            } else {
                noteText = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableBoolean viewModelStateSummaryVisible = null;
                if (viewModelState != null) {
                    viewModelStateSummaryVisible = viewModelState.summaryVisible;
                }
                updateRegistration(4, viewModelStateSummaryVisible);
                summaryVisible = viewModelStateSummaryVisible != null && viewModelStateSummaryVisible.get();
            } else {
                summaryVisible = false;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField viewModelStateNetworkStatus = null;
                if (viewModelState != null) {
                    viewModelStateNetworkStatus = viewModelState.networkStatus;
                }
                updateRegistration(5, viewModelStateNetworkStatus);
                networkStatus = viewModelStateNetworkStatus != null ? (NetworkStatus) viewModelStateNetworkStatus.get() : null;
                // loaded is true only for NetworkStatus.SUCCESS. A null status, for example with
                // no state, counts as not loaded and hides the scroll view.
                loaded = networkStatus == NetworkStatus.SUCCESS;
            } else {
                networkStatus = null;
                loaded = false;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField viewModelStateTitleText = null;
                if (viewModelState != null) {
                    viewModelStateTitleText = viewModelState.titleText;
                }
                updateRegistration(6, viewModelStateTitleText);
                titleText = viewModelStateTitleText != null ? (String) viewModelStateTitleText.get() : null;
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableBoolean viewModelStateErrorEnabled = null;
                if (viewModelState != null) {
                    viewModelStateErrorEnabled = viewModelState.errorEnabled;
                }
                updateRegistration(7, viewModelStateErrorEnabled);
                errorEnabled = viewModelStateErrorEnabled != null && viewModelStateErrorEnabled.get();
            } else {
                errorEnabled = false;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableBoolean viewModelStateExpanded = null;
                if (viewModelState != null) {
                    viewModelStateExpanded = viewModelState.expanded;
                }
                updateRegistration(8, viewModelStateExpanded);
                expanded = viewModelStateExpanded != null && viewModelStateExpanded.get();
                // Example: expanded true gives a rotation from 0 to 180, and false gives 180 to 0,
                // so the chevron goes from its previous angle to the new one.
                rotationFrom = expanded ? 0.0F : 180.0F;
                dirtyFlags |= expanded ? 0x50000L : 0x28000L;
                rotationTo = expanded ? 180.0F : 0.0F;
            } else {
                rotationFrom = 0.0F;
                rotationTo = 0.0F;
                expanded = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableBoolean viewModelStateErrorEnabled = null;
                if (viewModelState != null) {
                    viewModelStateErrorEnabled = viewModelState.errorEnabled;
                }
                updateRegistration(9, viewModelStateErrorEnabled);
                // The same errorEnabled value picks the text color: true reads
                // R.color.secondary_500 and false reads R.color.gray_scale03, resolved against
                // tvRefundErrorNotice.
                boolean errorColored = viewModelStateErrorEnabled != null && viewModelStateErrorEnabled.get();
                dirtyFlags |= errorColored ? 0x4000L : 0x2000L;
                errorTextColor = ViewDataBinding.getColorFromResource(this.tvRefundErrorNotice, errorColored ? R.color.secondary_500 : R.color.gray_scale03);
            } else {
                errorTextColor = 0;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField viewModelStatePriceText = null;
                if (viewModelState != null) {
                    viewModelStatePriceText = viewModelState.priceText;
                }
                updateRegistration(10, viewModelStatePriceText);
                priceText = viewModelStatePriceText != null ? (String) viewModelStatePriceText.get() : null;
            } else {
                priceText = null;
            }
        } else {
            rotationTo = 0.0F;
            rotationFrom = 0.0F;
            noteText = null;
            networkStatus = null;
            titleText = null;
            priceText = null;
            totalEnabled = false;
            recommendHandler = null;
            subtitleText = null;
            refundInfo = null;
            cancelProduct = null;
            inputWatcher = null;
            cancelReason = null;
            reasonEnter = null;
            toggle = null;
            orderCancel = null;
            reasonSubmit = null;
            loaded = false;
            expanded = false;
            errorTextColor = 0;
            errorEnabled = false;
            optionsVisible = false;
            summaryVisible = false;
        }
        // Listener wiring runs only for a new model or a full invalidate, and every click listener
        // uses a delay of 0. tvProductDetailHeadLabel and tvProductDetailPrice each receive both
        // the recommend handler and a click action.
        if ((dirtyFlags & 0x1800L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.llCheckOption, refundInfo);
            AppBindingAdapterKt.bindInputWatcher(this.participationRequestInput, inputWatcher);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.participationRequestLayout, toggle);
            this.layoutRetry.setRetryAction(reasonSubmit);
            AppBindingAdapterKt.bindRecommendHandler(this.tvProductDetailHeadLabel, recommendHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvProductDetailHeadLabel, cancelProduct);
            AppBindingAdapterKt.bindRecommendHandler(this.tvProductDetailPrice, recommendHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvProductDetailPrice, reasonEnter);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvProductDetailSubLabel, orderCancel);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvRefundErrorNotice, cancelReason);
        }
        // 0x1900 is the expanded bit 0x100 plus the two refresh-all bits. It rotates
        // participationRequestDelete and shows rvProducts only while expanded.
        if ((dirtyFlags & 0x1900L) != 0L) {
                RotationBindingAdapterKt.rotateChevronImage(this.participationRequestDelete, rotationFrom, rotationTo);
                ViewBindingsKt.bindVisibility(this.rvProducts, expanded);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
                ViewBindingsKt.bindVisibility(this.pickerAddress, optionsVisible);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
                ViewBindingsKt.bindVisibility(this.pickerAddressPlaceholder, summaryVisible);
        }
        // Both included layouts receive the same status. The scroll view is visible only while
        // loaded is true.
        if ((dirtyFlags & 0x1820L) != 0L) {
                this.layoutRetry.setNetworkStatus(networkStatus);
                this.layoutLoading.setNetworkStatus(networkStatus);
                ViewBindingsKt.bindVisibility(this.scrollView, loaded);
        }
        // Toolbar back handling is bound only on a full invalidate (0x1000), not when the view
        // model is swapped.
        if ((dirtyFlags & 0x1000L) != 0L) {
                ToolbarBindingsKt.bindToolbarBack(this.toolbarTitle);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
                TextBindingAdapter.setText(this.tvCancelProductTitle, titleText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
                TextBindingAdapter.setText(this.tvProductDetailHeadLabel, subtitleText);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
                TextBindingAdapter.setText(this.tvProductDetailPrice, priceText);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
                this.tvProductDetailSubLabel.setEnabled(totalEnabled);
        }
        // noteText goes through the spannable adapter, while the other texts use
        // TextBindingAdapter.setText.
        if ((dirtyFlags & 0x1808L) != 0L) {
                MultilineBindingAdapterKt.setSpannableText(this.tvProductDetailTotalPrice, noteText);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
                this.tvRefundErrorNotice.setEnabled(errorEnabled);
        }
        // The color has its own bit (0x200), separate from the enabled state (0x80), though both
        // come from errorEnabled.
        if ((dirtyFlags & 0x1a00L) != 0L) {
                this.tvRefundErrorNotice.setTextColor(errorTextColor);
        }
        // The included bindings run their own pending work at the end of every pass, even when
        // this binding had no dirty bits.
        executeBindingsOn(this.layoutRetry);
        executeBindingsOn(this.layoutLoading);
    }

    /**
     * Reports pending work when this binding has any dirty bit or when either included binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutRetry.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets exactly 0x1000, which every field mask contains, so the next pass re-reads all fields
     * and rewires the listeners. The included bindings are invalidated as well before the rebind
     * is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1000L;
        }
        this.layoutRetry.invalidateAll();
        this.layoutLoading.invalidateAll();
        super.requestRebind();
    }
    // Listener Stub Implementations
    // callback impls
    public static final class CancelProductAction
            implements Function0 {
        /**
         * Must be set before invoke runs; executeBindings assigns it before handing the action to
         * a view.
         */
        public CheckoutFormViewModel viewModel;

        /**
         * Sends ContentAction.OnScrollEnd through onEntityUpdated and returns null, because
         * Function0 needs a return value. It is attached to tvProductDetailHeadLabel.
         */
        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnScrollEnd.INSTANCE);
            return null;
        }
    }
    /**
     * Sends ContentAction.OnRetryClick when tvRefundErrorNotice is clicked.
     */
    public static final class CancelReasonAction
            implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnRetryClick.INSTANCE);
            return null;
        }
    }
    /**
     * Sends ContentAction.OnCloseClick when llCheckOption is clicked.
     */
    public static final class RefundInfoAction
            implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnCloseClick.INSTANCE);
            return null;
        }
    }
    /**
     * Sends ContentAction.OnSearchSubmit when tvProductDetailPrice is clicked.
     */
    public static final class ReasonEnterAction
            implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnSearchSubmit.INSTANCE);
            return null;
        }
    }
    /**
     * Attached to participationRequestLayout. It changes state directly and also sends an event.
     */
    public static final class ToggleAction
            implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            CheckoutFormViewModel ViewModel = this.viewModel;
            ObservableBoolean expanded = ViewModel.state.expanded;
            // Inverting expanded fires the slot 8 listener, which sets 0x100, so the next pass
            // re-rotates the chevron and toggles rvProducts. ContentEvent.ToggleClicked is sent
            // after the flip.
            expanded.set(!expanded.get());
            ViewModel.sendEvent(ContentEvent.ToggleClicked.INSTANCE);
            return null;
        }
    }
    /**
     * Sends ContentAction.OnBackPressed when tvProductDetailSubLabel is clicked.
     */
    public static final class OrderCancelAction
            implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnBackPressed.INSTANCE);
            return null;
        }
    }
    /**
     * Sends ContentAction.OnRefresh. It serves as the retry action of the included retry layout.
     */
    public static final class ReasonSubmitAction
        implements Function0 {
        public CheckoutFormViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel ViewModel = this.viewModel;
            ViewModel.onEntityUpdated(ContentAction.OnRefresh.INSTANCE);
            return null;
        }
    }

    /**
     * Accepts only variable id 115, the id that setViewModel announces; any other id returns
     * false. A value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CheckoutFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
