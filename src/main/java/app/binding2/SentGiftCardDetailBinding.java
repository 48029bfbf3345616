/*
 * Binds the sent gift card detail screen to its view model. It hands the model to three included
 * sections, a recommendation section to a fourth, a network status and retry action to a retry
 * layout, and a loading flag to a progress layout. It also fills the title, the scroll container's
 * visibility and the toolbar's back action. The network status and gift card detail observables
 * sit in listener slots 3 and 4 and set bits 8 and 16; setState sets bit 64 and invalidateAll sets
 * bit 128. executeBindings reads only the observables the bits call for, pushes the results to
 * views and included bindings, then flushes every included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.model.ViewBindingsKt;
import giftcard.SentGiftCardDetailViewModel;
import giftcard.StatusHolder;
import giftcarddetail.GiftCardDetail;
import recommend.RecommendSection;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;

public final class SentGiftCardDetailBinding extends ScrollDetailBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Created on the first bind that has a model, then only pointed at the current one.
     */
    public RetryAction cachedRetryAction;

    /**
     * Included retry layout at slot 9 of the root; it receives the network status and the retry
     * action.
     */
    public final NetworkStatusBinding networkStatusBinding;

    /**
     * Included progress layout at slot 10; its flag is true only while the status is LOADING.
     */
    public final FlagBinding loadingProgressBinding;

    // Pending change bits; -1 marks everything dirty until the first bind.
    public long dirtyFlags;

    /**
     * Retry handler given to the retry layout; it calls retry on the view model it was last
     * pointed at.
     */
    public static final class RetryAction implements Function0 {

        public SentGiftCardDetailViewModel viewModel;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.viewModel.retry();
            return null;
        }
    }

    // Included layouts and the views looked up by id.
    static {
        // Twelve slots: the retry and progress layouts at 9 and 10 under the root (slot 0), four
        // section layouts at 5 to 8 under the LinearLayoutCompat at slot 3, and the divider at 11.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_retry", "layout_loading_progress"}, new int[]{9, 10}, new int[]{R.layout.layout_retry, R.layout.layout_loading_progress});
        INCLUDED_LAYOUTS.setIncludes(3, new String[]{"layout_sent_gift_card_detail_info", "layout_gift_card_recommend_product", "layout_sent_gift_card_detail_order", "layout_sent_gift_card_detail_payment"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.layout_sent_gift_card_detail_info, R.layout.layout_gift_card_recommend_product, R.layout.layout_sent_gift_card_detail_order, R.layout.layout_sent_gift_card_detail_payment});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.v_divider, 11);
    }

    public SentGiftCardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private SentGiftCardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 5 to 8 become the four section bindings, 4 the title view, 2 the scroll container,
        // 1 the toolbar and 11 the divider.
        super(bindingComponent, view, (FooterBinding) bindings[5], (ActionButtonBaseBinding) bindings[7], (ArtistListBinding) bindings[8], (ListHeaderBinding5) bindings[6], (AppCompatTextView) bindings[4], (NestedScrollView) bindings[2], (Toolbar) bindings[1], (View) bindings[11]);
        this.dirtyFlags = -1L;
        ViewDataBinding first = this.firstBinding;
        // Each non-null included binding is registered with setContainedBinding as contained by
        // this one.
        if (first != null) {
            setContainedBinding(first);
        }
        ViewDataBinding second = this.secondBinding;
        if (second != null) {
            setContainedBinding(second);
        }
        ViewDataBinding third = this.thirdBinding;
        if (third != null) {
            setContainedBinding(third);
        }
        ViewDataBinding fourth = this.fourthBinding;
        if (fourth != null) {
            setContainedBinding(fourth);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        NetworkStatusBinding networkStatusBinding = (NetworkStatusBinding) bindings[9];
        this.networkStatusBinding = networkStatusBinding;
        if (networkStatusBinding != null) {
            setContainedBinding(networkStatusBinding);
        }
        FlagBinding loadingProgressBinding = (FlagBinding) bindings[10];
        this.loadingProgressBinding = loadingProgressBinding;
        if (loadingProgressBinding != null) {
            setContainedBinding(loadingProgressBinding);
        }
        ((LinearLayoutCompat) bindings[3]).setTag(null);
        this.titleView.setTag(null);
        this.scrollContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // Overwrites the -1 with bit 128 and invalidates every included binding, so the first pass
        // binds all of them.
        invalidateAll();
    }

    @Override // app.binding2.ScrollDetailBinding
    public final void setState(SentGiftCardDetailViewModel state) {
        this.mDetailState = state;
        synchronized (this) {
            // Bit 64 lies in masks 192, 200, 208 and 216, so a new model re-reads both observables
            // and is sent again to every section.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long flags;
        boolean isLoading;
        NetworkStatus networkStatus;
        boolean hasDetail;
        RecommendSection recommendSection;
        String title;
        boolean hasTitle;
        boolean recommendVisible;
        boolean showTitle;
        boolean showRecommend;
        RetryAction retryAction;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SentGiftCardDetailViewModel viewModel = this.mDetailState;
        // 216 is 128, 64, 16 and 8 together; 200 adds status (8) to model and invalidate, 208 adds
        // detail (16), 192 is model or invalidate alone, and 128 is invalidation alone. Example:
        // only the status changes, so flags is 8 and only the mask 200 branches run; the retry
        // layout and the progress flag update while the sections keep their state.
        if ((216 & flags) != 0) {
            if ((flags & 200) != 0) {
                StatusHolder statusHolder = viewModel != null ? viewModel.statusHolder : null;
                ObservableField<NetworkStatus> statusField = statusHolder != null ? statusHolder.networkStatus : null;
                updateRegistration(3, statusField);
                networkStatus = statusField != null ? statusField.get() : null;
                // isLoading is true only for LOADING; any other status, or none, sets the progress
                // flag to false.
                isLoading = networkStatus == NetworkStatus.LOADING;
            } else {
                isLoading = false;
                networkStatus = null;
            }
            if ((flags & 208) != 0) {
                ObservableField<GiftCardDetail> detailField = viewModel != null ? viewModel.giftCardDetail : null;
                updateRegistration(4, detailField);
                GiftCardDetail detail = detailField != null ? detailField.b : null;
                RecommendSection section = detail != null ? detail.recommendSection : null;
                // The scroll container becomes visible only once a detail exists.
                hasDetail = detail != null;
                if (section != null) {
                    String sectionTitle = section.title;
                    boolean sectionVisible = section.visible;
                    title = sectionTitle;
                    recommendSection = section;
                    // hasTitle is true only for a non-empty title; a null title counts as length
                    // 0, so a null or empty title hides the title view.
                    hasTitle = ((sectionTitle != null ? sectionTitle.length() : 0) > 0 ? 1 : 0) == 1;
                    recommendVisible = sectionVisible;
                } else {
                    recommendSection = section;
                    title = null;
                    recommendVisible = false;
                    hasTitle = false;
                }
            } else {
                recommendSection = null;
                title = null;
                hasDetail = false;
                hasTitle = false;
                recommendVisible = false;
            }
            // With no model the retry action passed on is null; showTitle and showRecommend carry
            // the values found above in both branches.
            if ((flags & 192) != 0 && viewModel != null) {
                retryAction = this.cachedRetryAction;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    this.cachedRetryAction = retryAction;
                }
                retryAction.viewModel = viewModel;
                showTitle = hasTitle;
                showRecommend = recommendVisible;
            } else {
                showTitle = hasTitle;
                showRecommend = recommendVisible;
                retryAction = null;
            }
        } else {
            recommendSection = null;
            isLoading = false;
            networkStatus = null;
            hasDetail = false;
            title = null;
            showTitle = false;
            showRecommend = false;
            retryAction = null;
        }
        // Sections receive the model itself only on a new model or an invalidation, not on
        // observable changes.
        if ((flags & 192) != 0) {
            this.firstBinding.setState(viewModel);
            this.secondBinding.setState(viewModel);
            this.thirdBinding.setState(viewModel);
            // The retry layout gets the action, or null when no model is set.
            this.networkStatusBinding.setRetryAction(retryAction);
        }
        if ((flags & 208) != 0) {
            // The recommendation section is passed on even when null, and its visibility follows
            // the section's own visible flag.
            this.fourthBinding.setItem(recommendSection);
            ViewBindingsKt.bindVisibility(this.fourthBinding.e, showRecommend);
            TextBindingAdapter.setText(this.titleView, title);
            ViewBindingsKt.bindVisibility(this.titleView, showTitle);
            ViewBindingsKt.bindVisibility(this.scrollContainer, hasDetail);
        }
        if ((flags & 200) != 0) {
            this.networkStatusBinding.setNetworkStatus(networkStatus);
            this.loadingProgressBinding.setFlagB(isLoading);
        }
        // The toolbar back action is bound only on invalidation, so once after construction.
        if ((flags & 128) != 0) {
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        // Included bindings are flushed on every pass, so the values pushed above and their own
        // pending changes are applied now.
        this.firstBinding.executePendingBindings();
        this.fourthBinding.executePendingBindings();
        this.secondBinding.executePendingBindings();
        this.thirdBinding.executePendingBindings();
        executeBindingsOn(this.networkStatusBinding);
        this.loadingProgressBinding.executePendingBindings();
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock before the included bindings are
        // asked.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.firstBinding.o()) {
            if (!this.fourthBinding.o()) {
                if (!this.secondBinding.o()) {
                    if (!this.thirdBinding.o()) {
                        if (!this.networkStatusBinding.hasPendingBindings()) {
                            if (!this.loadingProgressBinding.hasPendingBindings()) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask, and each included binding is invalidated too, so the next
            // pass rebinds the whole screen.
            this.dirtyFlags = 128L;
        }
        this.firstBinding.invalidateAll();
        this.fourthBinding.invalidateAll();
        this.secondBinding.invalidateAll();
        this.thirdBinding.invalidateAll();
        this.networkStatusBinding.invalidateAll();
        this.loadingProgressBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeDetailInfoState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeActionState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by listener slot: slots 0 to 4 go to helpers that set bits 1, 2, 4, 8 and 16, and
        // slot 5 sets bit 32 inline. Only fieldId 0, the whole-object change, marks anything; all
        // other cases return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                FooterBinding footerBinding = (FooterBinding) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        this.dirtyFlags |= 32;
                                    }
                                    return true;
                                }
                            }
                        } else if (onChangeActionState(fieldId)) {
                            return true;
                        }
                    } else if (onChangeFieldState(fieldId)) {
                        return true;
                    }
                } else if (onChangeDetailInfoState(fieldId)) {
                    return true;
                }
            } else if (onChangeTitleState(fieldId)) {
                return true;
            }
        } else if (onChangeStatusState(fieldId)) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // 115 is the id that setState reports through notifyPropertyChanged.
            setState((SentGiftCardDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
