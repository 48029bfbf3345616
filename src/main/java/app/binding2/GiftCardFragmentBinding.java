/*
 * Binds the gift card recommendation screen to a GiftCardRecommendationViewModel: the toolbar
 * texts, the submit label, and three included layouts for loading progress, retry and product
 * selection. setState and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings then reads the view model's view state, registers listeners on its observable
 * fields and writes only the values whose bits are set. Changes in those observables come back
 * through onFieldChange, which maps each local field id to its own dirty bit, so the next pass
 * refreshes only that view. Click and retry actions go through two reusable Function0 handlers
 * that hold the current view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import z70.GiftCardViewState;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel;
import app.giftcard.event.GiftCardEvents;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productselection.ProductSelectionModel;
import app.productselection.ProductSelectionState;
import app.selection.ObservableItem;
import recommendevent.GiftCardProductEvent;
import app.bindings.ToolbarBindingsKt;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import textutils.TextBindingAdapter;

public class GiftCardFragmentBinding extends ToolbarPageBinding {
    public final AppCompatTextView contentLabel;

    /**
     * Created on the first pass that sees a view model, then kept; later passes only replace its
     * value field, so the same instance stays attached as the click target.
     */
    public ProductSelectHandler productSelectHandler;
    public RetryHandler retryHandler;

    /**
     * Included layouts taken from slots 8, 9 and 7. setLifecycleOwner, executeBindings,
     * hasPendingBindings and invalidateAll call each of them without a null check.
     */
    public final FlagBinding loadingProgressLayout;
    public final NetworkStatusBinding retryLayout;
    public final SingleViewBinding2 giftCardSelectionLayout;

    // Bits 0-5: observed fields changed, bit 6: view model changed, bit 7: full rebind.
    public long dirtyFlags = -1L;

    static final String[] ringIncludeIds = {"layout_loading_progress", "layout_retry"};
    static final String[] giftCardIds = {"layout_component_gift_card_product_selection"};
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The root (slot 0) includes the loading and retry layouts into slots 8 and 9. Slot 4, the
        // fragment container, includes the product selection layout into slot 7. Sixteen slots
        // cover indices 0 to 15.
        INCLUDED_LAYOUTS.setIncludes(0, ringIncludeIds, new int[]{8, 9}, new int[]{R.layout.layout_loading_progress, R.layout.layout_retry});
        INCLUDED_LAYOUTS.setIncludes(4, giftCardIds, new int[]{7}, new int[]{R.layout.layout_component_gift_card_product_selection});

        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found by id fill slots 10 to 15. Slots 10 and 12 are only cast in the constructor,
        // while 11, 13, 14 and 15 go to the parent.
        VIEWS_WITH_IDS.put(R.id.cordi, 10);
        VIEWS_WITH_IDS.put(R.id.appbar, 11);
        VIEWS_WITH_IDS.put(R.id.cl_selected_card, 12);
        VIEWS_WITH_IDS.put(R.id.v_divider, 13);
        VIEWS_WITH_IDS.put(R.id.rv_product, 14);
        VIEWS_WITH_IDS.put(R.id.ll_save, 15);
    }

    public GiftCardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private GiftCardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        // The parent receives the app bar (11), container (4), save layout (15), recycler (14),
        // toolbar (1), the texts in slots 3, 5 and 2, and the divider (13).
        super(bindingComponent, root, ((AppBarLayout) binds[11]), (FrameLayout) binds[4], (LinearLayoutCompat) binds[15], (RecyclerView) binds[14], (Toolbar) binds[1], (AppCompatTextView) binds[3], (AppCompatTextView) binds[5], (AppCompatTextView) binds[2], (View) binds[13]);
        AppBarLayout appBar = (AppBarLayout) binds[11];
        // Views that are not passed on are only type-checked.
        ConstraintLayout selectedCardLayout = (ConstraintLayout) binds[12];
        CoordinatorLayout coordinator = (CoordinatorLayout) binds[10];
        this.fragmentContainer.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        this.loadingProgressLayout = (FlagBinding) binds[8];
        if (this.loadingProgressLayout != null) {
            // setContainedBinding registers each include as a child of this binding.
            setContainedBinding(this.loadingProgressLayout);
        }
        this.retryLayout = (NetworkStatusBinding) binds[9];
        if (this.retryLayout != null) {
            setContainedBinding(this.retryLayout);
        }
        this.giftCardSelectionLayout = (SingleViewBinding2) binds[7];
        if (this.giftCardSelectionLayout != null) {
            setContainedBinding(this.giftCardSelectionLayout);
        }
        this.contentLabel = (AppCompatTextView) binds[6];
        this.contentLabel.setTag(null);
        this.toolbar.setTag(null);
        this.transactionView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);

        setRootTag(root);
        // This runs last because it also calls invalidateAll on the three includes, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to every include, so their LiveData-backed bindings follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.giftCardSelectionLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingProgressLayout.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setState(GiftCardRecommendationViewModel state) {
        this.mPageState = state;
        synchronized (this) {
            // Bit 6 marks a replaced view model. Every mask in executeBindings contains 0x40
            // except the toolbar back mask, so a new view model refreshes all other views.
            dirtyFlags |= 0x40L;
        }
        // 115 is the same variable id that setVariable accepts for this view model.
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Each onChange method reacts only to fieldId 0, the whole-value change id of an observable,
     * and sets its own bit. Here local field 0, the loading flag, sets bit 0 (0x01).
     */
    public final boolean onChangeLoadingFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Used for local field 4, the status field. It sets 0x10, which the 0xd0 mask picks up to
     * refresh the retry layout's network status.
     */
    public final boolean onChangeTitleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Used for local field 1, the sub guide message. It sets 0x02, which refreshes the subtitle.
     */
    public final boolean onChangeNameFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Used for local field 3, the guide message. It sets 0x08, which refreshes the title in
     * transactionView.
     */
    public final boolean onChangePriceFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Used for local field 2. It sets 0x04, which refreshes the action view's visibility.
     */
    public final boolean onChangeDescriptionFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence subtitle = null;
        CharSequence title = null;
        NetworkStatus state = null;
        ProductSelectHandler mClickAction1 = null;
        boolean networkEnabled = false;
        boolean actionVisible = false;
        RetryHandler retryHandler = null;
        boolean loadingFlag = false;
        GiftCardViewState networkState = null;
        GiftCardRecommendationViewModel vm = this.mPageState;
        ProductSelectionState productSelection = null;

        // 0xff covers bits 0 to 7. Each inner block tests its own field bit plus 0xc0, so a new
        // view model or a full rebind re-reads every value.
        if ((dirtyFlags & 0xffL) != 0) {
            // Handlers are refreshed only when the view model may have changed. With a null view
            // model they stay null and are passed on as null below.
            if ((dirtyFlags & 0xc0L) != 0 && vm != null) {
                productSelection = vm.getProductSelection();

                mClickAction1 = this.productSelectHandler;
                if (mClickAction1 == null) {
                    mClickAction1 = new ProductSelectHandler();
                    this.productSelectHandler = mClickAction1;
                }
                mClickAction1.value = vm;
                retryHandler = this.retryHandler;
                if (retryHandler == null) {
                    retryHandler = new RetryHandler();
                    this.retryHandler = retryHandler;
                }
                retryHandler.value = vm;
            }

            if (vm != null) {
                // The view state is read whenever any bit is set, because each observable below
                // comes from it.
                networkState = vm.getViewState();
            }

            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean loading = null;
                if (networkState != null) {
                    loading = networkState.isLoading();
                }
                // updateRegistration moves the listener for local id 0 to the current observable,
                // or drops it on null, so later changes reach case 0 of onFieldChange.
                this.updateRegistration(0, loading);

                if (loading != null) {
                    loadingFlag = loading.get();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField nameLabel = null;
                if (networkState != null) {
                    // The sub guide message becomes the subtitle text.
                    nameLabel = networkState.getSubGuideMessage();
                }

                this.updateRegistration(1, nameLabel);

                if (nameLabel != null) {
                    subtitle = (CharSequence) nameLabel.get();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean description = null;
                if (networkState != null) {
                    // The view state holds no flag for the toolbar action, so it keeps its default (hidden).
                    description = null;
                }
                this.updateRegistration(2, description);

                if (description != null) {
                    actionVisible = description.get();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField priceLabel = null;
                if (networkState != null) {
                    // The guide message becomes the title shown in transactionView.
                    priceLabel = networkState.getGuideMessage();
                }

                this.updateRegistration(3, priceLabel);

                if (priceLabel != null) {
                    title = (CharSequence) priceLabel.get();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField networkStatus = null;
                if (networkState != null) {
                    networkStatus = networkState.getStatus();
                }

                this.updateRegistration(4, networkStatus);

                if (networkStatus != null) {
                    Object status = networkStatus.get();
                    // The view state's status enum and the retry layout's have the same constants.
                    state = status == null ? null : NetworkStatus.valueOf(((Enum<?>) status).name());
                }
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean enabled = null;
                if (networkState != null) {
                    // The submit-enabled flag controls whether contentLabel is enabled.
                    // contentLabel is also the view that gets the product select click handler.
                    enabled = networkState.isSubmitEnabled();
                }

                this.updateRegistration(5, enabled);

                if (enabled != null) {
                    networkEnabled = enabled.get();
                }
            }
        }

        // Views are written only after all values are read, each under the mask used to read it,
        // so a view whose bits are clear stays untouched.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.loadingProgressLayout.setFlagB(loadingFlag);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            this.retryLayout.setRetryAction(retryHandler);
            this.giftCardSelectionLayout.setItem(productSelection);
            // contentLabel's click listener is the reused ProductSelectHandler, with a delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLabel, mClickAction1);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            this.retryLayout.setNetworkStatus(state);
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            this.contentLabel.setEnabled(networkEnabled);
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // The toolbar back action is bound only on a full rebind (bit 7), never on a view
            // model change.
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            TextBindingAdapter.setText(this.transactionView, title);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingsKt.bindVisibility(this.actionView, actionVisible);
        }

        // The includes run their own pending bindings after this binding has set their values,
        // including the product selection just passed on.
        executeBindingsOn(this.giftCardSelectionLayout);
        executeBindingsOn(this.loadingProgressLayout);
        executeBindingsOn(this.retryLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while any include still has pending bindings.
        if (this.giftCardSelectionLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingProgressLayout.hasPendingBindings()) {
            return true;
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with bit 7 alone. Every mask in executeBindings contains
            // 0x80, so the next pass rebinds all views.
            dirtyFlags = 0x80L;
        }
        this.giftCardSelectionLayout.invalidateAll();
        this.loadingProgressLayout.invalidateAll();
        this.retryLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local ids used with updateRegistration to dirty bits: 0 to 0x01, 1 to 0x02, 2
        // to 0x04, 3 to 0x08, 4 to 0x10 and 5 to 0x20. The casts only check the observable's type.
        switch (localFieldId) {
            case 0 : {
                ObservableBoolean loading = (ObservableBoolean) object;
                return onChangeLoadingFlag(fieldId);
            }
            case 1 : {
                ObservableField name = (ObservableField) object;
                return onChangeNameFlag(fieldId);
            }
            case 2 : {
                ObservableBoolean description = (ObservableBoolean) object;
                return onChangeDescriptionFlag(fieldId);
            }
            case 3 : {
                ObservableField price = (ObservableField) object;
                return onChangePriceFlag(fieldId);
            }
            case 4 : {
                ObservableField networkStatus = (ObservableField) object;
                return onChangeTitleFlag(fieldId);
            }
            case 5 : {
                ObservableBoolean enabled = (ObservableBoolean) object;
                // Local field 5, the submit-enabled flag, sets 0x20, which refreshes
                // contentLabel's enabled state.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Reads the selectors on each click, so the events carry the selection current at click time
     * rather than at bind time.
     */
    public static class ProductSelectHandler implements Function0 {
        public GiftCardRecommendationViewModel value;

        @Override
        public Object invoke() {
            GiftCardRecommendationViewModel vm = this.value;
            // Relies on value having been set by executeBindings before the listener was attached.
            ProductSelectionState productSelection = vm.getProductSelection();
            ObservableItem secondarySelector = productSelection.getSecondarySelector();
            // First reports both selected models as read from the selectors. It then looks up both
            // product items by uuid, passing an empty string when a model or its uuid is null.
            vm.onEntityUpdated(new GiftCardEvents.Selection.ModelsSelected((ProductSelectionModel) productSelection.getPrimarySelector().getItem().get(), (ProductSelectionModel) secondarySelector.getItem().get()));

            ProductSelectionModel primaryModel = (ProductSelectionModel) productSelection.getPrimarySelector().getItem().get();
            String primaryUuid = primaryModel != null ? primaryModel.getProductUuid() : null;

            // The secondary selection is read only after the first label has been resolved.
            ProductSelectionModel secondaryModel;
            String secondaryUuid;
            vm.onEntityUpdated(new GiftCardProductEvent.Selection.Changed(
                    vm.findProductItem(primaryUuid == null ? "" : primaryUuid),
                    vm.findProductItem((secondaryUuid = (secondaryModel = (ProductSelectionModel) secondarySelector.getItem().get()) != null
                            ? secondaryModel.getProductUuid() : null) != null ? secondaryUuid : "")));
            return null;
        }
    }

    public static class RetryHandler implements Function0 {
        public GiftCardRecommendationViewModel value;

        @Override
        public Object invoke() {
            // Asks the view model to load the recommendations again. This handler is the retry
            // layout's retry action.
            this.value.loadRecommendation();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (115 == variableId) {
            setState((GiftCardRecommendationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
