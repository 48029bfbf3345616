/*
 * Binds a recommendation list screen, with included toolbar, product information, loading message
 * and retry layouts, to a RecommendationListSchemeViewModel through AndroidX data binding. The
 * view model's product item field and the observables of its view state each register in local
 * slots 0 to 7. A change marks that slot's bit in dirtyFlags, setViewModel marks 0x100 and
 * invalidateAll marks 0x200, and each path requests a rebind. executeBindings snapshots and clears
 * the bits and recomputes only the values whose masks intersect them. It then applies those values
 * to the views and flushes the four included bindings. Three reusable Function0 callbacks route
 * button clicks and retry back to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel;

import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.recommend.RecommendViewState;
import app.recommendation.scheme.SchemeItem;
import app.util3.ObservableExtensionsKt;
import textutils.TextBindingAdapter;

public final class RecommendationListBinding2 extends RecommendationSchemeBinding {
    /**
     * Fifteen slots: 0 root, 1 collapsing toolbar, 4 content container, 7 FAB, 8 to 11 the
     * included layouts, 12 coordinator, 13 app bar and 14 recycler view. The remaining slots hold
     * the two image buttons and the two text views passed to the superclass.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Views found by resource id rather than by binding tag: the coordinator, the app bar and the
     * recycler view.
     */
    public static final SparseIntArray viewIds;
    /**
     * The three callbacks are created the first time they are needed and then reused;
     * executeBindings only reassigns their viewModel.
     */
    public ShowDetailCallback showDetailCallback;
    public RetryCallback retryCallback;
    public HideCallback hideCallback;
    /**
     * Bits 1 to 0x80 mirror local slots 0 to 7, 0x100 is the view model and 0x200 a full
     * invalidation. The initial -1 is replaced by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final GlideImageTextBinding loadingMessageBinding;
    public final NetworkStatusBinding retryBinding;
    public final RatingCardBinding productInfoBinding;
    public final ConstraintLayout contentContainer;

    static {
        String[] includeNames = {"layout_navigation_toolbar", "layout_loading_message", "layout_retry"};
        // The root (slot 0) holds the toolbar, loading message and retry includes in slots 8, 10
        // and 11.
        includedLayouts.setIncludes(0, includeNames, new int[]{8, 10, 11}, new int[]{kr.zalnobex.me.idus.R.layout.layout_navigation_toolbar, kr.zalnobex.me.idus.R.layout.layout_loading_message, kr.zalnobex.me.idus.R.layout.layout_retry});
        String[] productIncludeNames = {"layout_product_information"};
        // The collapsing toolbar (slot 1) holds the product information include in slot 9.
        includedLayouts.setIncludes(1, productIncludeNames, new int[]{9}, new int[]{kr.zalnobex.me.idus.R.layout.layout_product_information});
        viewIds = new SparseIntArray();
        viewIds.put(kr.zalnobex.me.idus.R.id.cordi, 12);
        viewIds.put(kr.zalnobex.me.idus.R.id.appbar, 13);
        viewIds.put(kr.zalnobex.me.idus.R.id.rv_recommend, 14);
    }

    public RecommendationListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }

    private RecommendationListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppBarLayout) bindings[13]), ((ConstraintLayout) bindings[0]), (FloatingActionButton) bindings[7],
                (ToolbarBinding4) bindings[8], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[6],
                (RecyclerView) bindings[14], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[13];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[12];
        root.setTag(null);
        fab.setTag(null);
        // header is the included toolbar binding that the superclass received from slot 8.
        ViewDataBinding header = this.header;
        if (header != null) {
            setContainedBinding(header);
        }
        backButton.setTag(null);
        shareButton.setTag(null);
        loadingMessageBinding = (GlideImageTextBinding) bindings[10];
        if (loadingMessageBinding != null) {
            setContainedBinding(loadingMessageBinding);
        }
        retryBinding = (NetworkStatusBinding) bindings[11];
        if (retryBinding != null) {
            setContainedBinding(retryBinding);
        }
        ((CollapsingToolbarLayout) bindings[1]).setTag(null);
        productInfoBinding = (RatingCardBinding) bindings[9];
        if (productInfoBinding != null) {
            setContainedBinding(productInfoBinding);
        }
        contentContainer = (ConstraintLayout) bindings[4];
        contentContainer.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x200 so that the first bind also runs the one-time setup block in executeBindings.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included layout gets the same owner, so its observers follow this screen's
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
        productInfoBinding.setLifecycleOwner(lifecycleOwner);
        loadingMessageBinding.setLifecycleOwner(lifecycleOwner);
        retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(RecommendationListSchemeViewModel model) {
        viewModel = model;
        synchronized (this) {
            // The lock keeps this bit from being lost while executeBindings reads and clears
            // dirtyFlags.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles slot 2, the included toolbar binding, by setting bit 4.
     */
    public final boolean onChangeNavigationToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the view model's product item field, by setting bit 1. Only fieldId 0, a
     * change of the whole value, counts.
     */
    public final boolean onChangeStatusField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the back button visibility flag, by setting bit 8.
     */
    public final boolean onChangeRetryFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the product information visibility flag, by setting bit 2.
     */
    public final boolean onChangeLoadingFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4, the FAB visibility flag, by setting bit 0x10.
     */
    public final boolean onChangeEmptyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 6, the network status field, by setting bit 0x40.
     */
    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 5, the title field, by setting bit 0x20.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RecommendationListSchemeViewModel model = viewModel;
        SchemeItem productInfo;
        RetryCallback retry;
        HideCallback hide;
        boolean productInfoVisible;
        String titleText;
        NetworkStatus networkStatus;
        boolean detailVisible;
        ShowDetailCallback showDetail;
        boolean backButtonVisible;
        boolean fabVisible;
        // The labeled block lets the full view-state branch break out once detailVisible is set,
        // keeping the flags it computed. The other paths fall through to the end of the block,
        // which resets the four visibility flags to false.
        compute: {
            // 0x3fb is every bit except 4. Example: a change of only the product item (flags 1)
            // reads productInfo and leaves the callbacks null. It then skips the view-state branch
            // and falls to the defaults, so below only setViewState runs.
            if ((0x3fbL & flags) != 0L) {
                if ((flags & 0x301L) != 0L) {
                    ObservableField productField;
                    if (model != null) {
                        productField = model.getViewState(); // the view model holds the product info item as viewState
                    } else {
                        productField = null;
                    }
                    // Slot 0 now watches the current product field. Re-registering after a view
                    // model swap moves the listener off the old field.
                    updateRegistration(0, productField);
                    if (productField != null) {
                        productInfo = (SchemeItem) productField.get();
                    } else {
                        productInfo = null;
                    }
                } else {
                    productInfo = null;
                }
                // The callbacks are rebuilt only when the view model changed or everything was
                // invalidated. With a null view model all three stay null, and the click listeners
                // and retry action are cleared below.
                if ((flags & 0x300L) != 0L && model != null) {
                    showDetail = showDetailCallback;
                    if (showDetail == null) {
                        showDetail = new ShowDetailCallback();
                        showDetailCallback = showDetail;
                    }
                    showDetail.viewModel = model;
                    retry = retryCallback;
                    if (retry == null) {
                        retry = new RetryCallback();
                        retryCallback = retry;
                    }
                    retry.viewModel = model;
                    hide = hideCallback;
                    if (hide == null) {
                        hide = new HideCallback();
                        hideCallback = hide;
                    }
                    hide.viewModel = model;
                } else {
                    showDetail = null;
                    retry = null;
                    hide = null;
                }
                // 0x3fa collects every bit whose value comes from the view state, together with
                // the view model and full invalidation bits.
                if ((flags & 0x3faL) != 0L) {
                    RecommendViewState viewState;
                    if (model != null) {
                        viewState = model.getState(); // the view model holds its RecommendViewState as state
                    } else {
                        viewState = null;
                    }
                    // Each sub-block reads its value only when its own bit, 0x100 or 0x200 is set.
                    // It registers the observable in its slot so that later changes arrive through
                    // onFieldChange.
                    if ((flags & 0x302L) != 0L) {
                        ObservableBoolean productInfoField;
                        if (viewState != null) {
                            productInfoField = viewState.getProductInfoVisible();
                        } else {
                            productInfoField = null;
                        }
                        updateRegistration(1, productInfoField);
                        if (productInfoField != null) {
                            productInfoVisible = productInfoField.get();
                        } else {
                            productInfoVisible = false;
                        }
                    } else {
                        productInfoVisible = false;
                    }
                    if ((flags & 0x308L) != 0L) {
                        ObservableBoolean backButtonField;
                        if (viewState != null) {
                            backButtonField = viewState.getBackButtonVisible();
                        } else {
                            backButtonField = null;
                        }
                        updateRegistration(3, backButtonField);
                        if (backButtonField != null) {
                            backButtonVisible = backButtonField.get();
                        } else {
                            backButtonVisible = false;
                        }
                    } else {
                        backButtonVisible = false;
                    }
                    if ((flags & 0x310L) != 0L) {
                        ObservableBoolean fabField;
                        if (viewState != null) {
                            fabField = viewState.getError(); // the activity sets error as the scroll-to-top FAB's visibility
                        } else {
                            fabField = null;
                        }
                        updateRegistration(4, fabField);
                        if (fabField != null) {
                            fabVisible = fabField.get();
                        } else {
                            fabVisible = false;
                        }
                    } else {
                        fabVisible = false;
                    }
                    if ((flags & 0x320L) != 0L) {
                        ObservableField titleField;
                        if (viewState != null) {
                            titleField = viewState.getTitle();
                        } else {
                            titleField = null;
                        }
                        // Slot 5 watches the title field; a null view state or field leaves
                        // titleText null, which is passed to the title view below.
                        updateRegistration(5, titleField);
                        if (titleField != null) {
                            titleText = (String) titleField.get();
                        } else {
                            titleText = null;
                        }
                    } else {
                        titleText = null;
                    }
                    if ((flags & 0x340L) != 0L) {
                        ObservableField statusField;
                        if (viewState != null) {
                            statusField = viewState.getStatus();
                        } else {
                            statusField = null;
                        }
                        // Slot 6 watches the status field, whose value is handed to both the
                        // loading message and retry layouts.
                        updateRegistration(6, statusField);
                        if (statusField != null) {
                            networkStatus = (NetworkStatus) statusField.get();
                        } else {
                            networkStatus = null;
                        }
                    } else {
                        networkStatus = null;
                    }
                    if ((flags & 0x380L) != 0L) {
                        ObservableBoolean detailField;
                        if (viewState != null) {
                            detailField = viewState.getEmpty(); // the product detail's visibility: the activity clears empty on every scroll
                        } else {
                            detailField = null;
                        }
                        updateRegistration(7, detailField);
                        if (detailField != null) {
                            detailVisible = detailField.get();
                            // Leaving here skips the resets at the end of the block, so the
                            // view-state flags read above keep their values.
                            break compute;
                        }
                    }
                    // Reached when the detail bit was not requested or the field is absent. The
                    // other values read above are still kept because of the break.
                    detailVisible = false;
                    break compute;
                }
                // Only bit 1 can lead here, since 0x3fb minus 0x3fa is 1. The view-state texts are
                // cleared, and the flags take the defaults below.
                networkStatus = null;
                titleText = null;
            } else {
                // Reached when no bit except possibly 4 is set. Every apply block below is skipped
                // for the same flags, so none of these values reach a view.
                showDetail = null;
                networkStatus = null;
                productInfo = null;
                retry = null;
                hide = null;
                titleText = null;
            }
            detailVisible = false;
            fabVisible = false;
            productInfoVisible = false;
            backButtonVisible = false;
        }
        // Each apply block tests the same mask that guarded computing its value, so a skipped
        // computation never overwrites a view.
        if ((flags & 0x310L) != 0L) {
            ViewBindingsKt.bindVisibility(fab, fabVisible);
        }
        // Bit 0x200 is set only by invalidateAll (or the initial -1). The FAB is set to scroll
        // rv_recommend to the top, the header is enabled, and the fixed loading message and
        // subtitle are loaded from resources.
        if ((0x200L & flags) != 0L) {
            ViewBindingsKt.bindScrollToTop(fab, kr.zalnobex.me.idus.R.id.rv_recommend, null);
            header.setEnabled(Boolean.TRUE);
            loadingMessageBinding.setText(this.getRoot().getResources().getString(kr.zalnobex.me.idus.R.string.load_product_information_message));
            AppCompatTextView view = subtitle;
            TextViewExtensionsKt.setSpannableText(view,
                    view.getResources()
                    .getString(kr.zalnobex.me.idus.R.string.ad_session_recommend_tooltip_description));
        }
        if ((flags & 0x308L) != 0L) {
            ViewBindingsKt.bindVisibility(backButton, backButtonVisible);
        }
        // The back button toggles the view state's empty flag, the share button clears it, and the
        // retry layout calls refresh.
        if ((flags & 0x300L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, backButton, showDetail);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, shareButton, hide);
            retryBinding.setRetryAction(retry);
        }
        // The loading message and retry layouts receive the same network status value.
        if ((flags & 0x340L) != 0L) {
            loadingMessageBinding.setNetworkStatus(networkStatus);
            retryBinding.setNetworkStatus(networkStatus);
        }
        if ((flags & 0x301L) != 0L) {
            productInfoBinding.setViewState(productInfo);
        }
        if ((flags & 0x302L) != 0L) {
            // Visibility is applied to the root view of the included product information layout.
            ViewBindingsKt.bindVisibility(productInfoBinding.getRoot(), productInfoVisible);
        }
        if ((flags & 0x380L) != 0L) {
            ViewBindingsKt.bindVisibility(contentContainer, detailVisible);
        }
        if ((flags & 0x320L) != 0L) {
            TextBindingAdapter.setText(title, titleText);
        }
        // Included bindings flush after the parent's setters, so their new values appear in this
        // same pass.
        executeBindingsOn(header);
        executeBindingsOn(productInfoBinding);
        executeBindingsOn(loadingMessageBinding);
        executeBindingsOn(retryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Any included binding with changes it has not applied also makes this binding pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (productInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingMessageBinding.hasPendingBindings()) {
            return true;
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 is bit 0x200, which lies in every mask tested in executeBindings, so the next
            // pass recomputes and reapplies every value, including the one-time setup.
            dirtyFlags = 512L;
        }
        header.invalidateAll();
        productInfoBinding.invalidateAll();
        loadingMessageBinding.invalidateAll();
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Translates the registration slot of the changed observable into its dirty bit. Unknown
        // slots or a non-zero fieldId return false and request no rebind.
        switch (localFieldId) {
            case 0:
                {
                    ObservableField field = (ObservableField) object;
                    return onChangeStatusField(fieldId);
                }
            case 1:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeLoadingFlag(fieldId);
                }
            case 2:
                {
                    ToolbarBinding4 toolbarBinding = (ToolbarBinding4) object;
                    return onChangeNavigationToolbar(fieldId);
                }
            case 3:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeRetryFlag(fieldId);
                }
            case 4:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeEmptyFlag(fieldId);
                }
            case 5:
                {
                    ObservableField field = (ObservableField) object;
                    return onChangeTitle(fieldId);
                }
            case 6:
                {
                    ObservableField field = (ObservableField) object;
                    return onChangeNetworkStatus(fieldId);
                }
            case 7:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    // Slot 7 is handled inline: fieldId 0 sets bit 0x80 for the content
                    // container's visibility flag.
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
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
     * Back button action. It flips the view state's empty flag, which slot 7 feeds into
     * contentContainer's visibility on the next bind.
     */
    public static final class ShowDetailCallback implements Function0 {
        public RecommendationListSchemeViewModel viewModel;

        @Override
        public final Object invoke() {
            ObservableExtensionsKt.toggle(viewModel.getState().getEmpty());
            return null;
        }
    }

    /**
     * Retry action handed to the included retry layout through setRetryAction.
     */
    public static final class RetryCallback implements Function0 {
        public RecommendationListSchemeViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.refresh(); // the view model has no retry action; refresh reloads the list
            return null;
        }
    }

    /**
     * Share button action. It forces the empty flag to false, so the next bind passes false to
     * contentContainer's visibility.
     */
    public static final class HideCallback implements Function0 {
        public RecommendationListSchemeViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.getState().getEmpty().set(false);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, the same id that setViewModel notifies.
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RecommendationListSchemeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
