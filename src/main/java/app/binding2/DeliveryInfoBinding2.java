/*
 * Binds a product's delivery section: it reads texts and flags from
 * ProductDeliveryContainerItemViewModel into the views, watches three ObservableBooleans on it
 * (delivery, features and graph visibility) and wires three click actions that flip those booleans
 * or send DeliveryState events. bindViewModel and onFieldChange only set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object lock and
 * updates just the views whose mask matches. A tap flips an observable, and its callback marks the
 * bits that refresh the arrows and visibilities on the next pass.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import drawables.DrawableUtils;
import product.detail.delivery.DeliveryState;
import product.detail.delivery.ProductDeliveryContainerItemViewModel;
import html.HtmlExtensionsKt;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

/**
 * Dirty bits: 1 is delivery visibility through registration 0, 2 is features visibility through
 * registration 1, 4 is delivery visibility again through registration 2, 8 is graph visibility
 * through registration 3, 16 is a new view model and 32 is a full invalidate. Every mask tested in
 * executeBindings includes 32.
 */
public final class DeliveryInfoBinding2 extends FragmentBindingBase {
    /**
     * Maps the layout ids of views that are looked up by id to fixed slots (23 to 31) in the
     * 32-slot array that mapBindings fills in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    // Pending-change bits; 0x20 forces a full rebind.
    public long dirtyFlags = -1L;
    /**
     * Views only this class holds. The notice text and shipping-date text are written only in the
     * full-invalidate branch, while the calendar icon's visibility and click follow the view
     * model.
     */
    public final AppCompatTextView noticeText;
    public final AppCompatTextView shippingDateText;
    public final AppCompatImageView calendarIcon;
    /**
     * Click actions are created lazily in executeBindings and kept for the binding's life. Each
     * pass with bit 16 or 32 and a non-null view model points their viewModel field at the current
     * model, so the listener objects keep their identity.
     */
    public ToggleOptionAction toggleOptionAction;
    public ExpandAction expandAction;
    public NoticeAction noticeAction;

    // The section's views under the names executeBindings uses, over the base class's fields (FragmentBindingBase): the
    // delivery fee row (tapped to unfold) with its arrow, the unfolded delivery details, the desired shipment block, the
    // delivery graph, the packaging part with its photos (compose), the features toggle with its arrow and list, and the
    // texts (fee, message, fee detail, stock, packaging title and description, and the two underlined links).
    public final ConstraintLayout expandButton;
    public final AppCompatImageView expandIcon;
    public final ConstraintLayout noticeContainer;
    public final LinearLayoutCompat countContainer;
    public final ConstraintLayout expandContainer;
    public final ConstraintLayout feeContainer;
    public final ComposeView photoContainer;
    public final ConstraintLayout toggleContainer;
    public final AppCompatImageView toggleIcon;
    public final LinearLayoutCompat packageContainer;
    public final RecyclerView deliveryList;
    public final AppCompatTextView deliveryText;
    public final AppCompatTextView deliveryNotice;
    public final AppCompatTextView prepareDateText;
    public final AppCompatTextView policyText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView policyLink;
    public final AppCompatTextView noticeLink;

    static {
        viewIds.put(R.id.v_top, 23);
        viewIds.put(R.id.ct_delivery_policy, 24);
        viewIds.put(R.id.tv_delivery_title, 25);
        viewIds.put(R.id.tv_delivery_prepare_date, 26);
        viewIds.put(R.id.rv_delivery, 27);
        viewIds.put(R.id.view_divider2, 28);
        viewIds.put(R.id.cl_amount, 29);
        viewIds.put(R.id.tv_count, 30);
        viewIds.put(R.id.v_bottom, 31);
    }

    /**
     * Maps the root's views into a 32-slot array once and hands it to the private constructor, so
     * the super call and the field setup below cast from the same array.
     */
    public DeliveryInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, viewIds));
    }

    // Receives the views mapped once from the layout so they can be handed to the base binding.
    private DeliveryInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The casts must follow the base constructor's parameter order, and each slot number ties
        // an argument to one view of the layout, so a change to the layout's views means
        // re-checking these indices.
        super(bindingComponent, root, (ConstraintLayout) views[12], (ConstraintLayout) views[8], (ConstraintLayout) views[14], (ConstraintLayout) views[19], (ComposeView) views[18], (ConstraintLayout) views[3], (AppCompatImageView) views[5], (AppCompatImageView) views[11], (LinearLayoutCompat) views[6], (RecyclerView) views[27], (RecyclerView) views[21], (AppCompatTextView) views[4], (AppCompatTextView) views[10], (AppCompatTextView) views[7], (AppCompatTextView) views[22], (AppCompatTextView) views[15], (AppCompatTextView) views[17], (AppCompatTextView) views[16], (AppCompatTextView) views[20], (LinearLayoutCompat) views[1], (View) views[31], (View) views[23], (View) views[28]);
        ConstraintLayout amountLayout = (ConstraintLayout) views[29];
        ConstraintLayout deliveryPolicyLayout = (ConstraintLayout) views[24];
        AppCompatTextView countText = (AppCompatTextView) views[30];
        LinearLayoutCompat prepareDateLayout = (LinearLayoutCompat) views[26];
        AppCompatTextView deliveryTitleText = (AppCompatTextView) views[25];
        // Re-exposes the fields the base constructor stored under this class's names; the super
        // call has set them before these reads.
        this.expandButton = deliveryLayout;
        this.expandIcon = deliveryIcon;
        this.noticeContainer = contentLayout;
        this.countContainer = packagingImagesLayout;
        this.expandContainer = graphLayout;
        this.feeContainer = packagingLayout;
        this.photoContainer = composeView;
        this.toggleContainer = featureLayout;
        this.toggleIcon = packagingIcon;
        this.packageContainer = featureContainer;
        this.deliveryList = imageRecycler;
        this.deliveryText = deliveryFeeText;
        this.deliveryNotice = deliveryMessageText;
        this.prepareDateText = deliveryFeeDetailText;
        this.policyText = onDemandText;
        this.titleText = packagingTitleText;
        this.descriptionText = packagingDescriptionText;
        this.policyLink = featureText;
        this.noticeLink = graphTitleText;
        // Clears the tag on each bound view after it has been mapped from the layout.
        this.expandContainer.setTag(null);
        this.toggleContainer.setTag(null);
        this.feeContainer.setTag(null);
        this.packageContainer.setTag(null);
        this.photoContainer.setTag(null);
        this.expandButton.setTag(null);
        this.expandIcon.setTag(null);
        this.toggleIcon.setTag(null);
        this.noticeContainer.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.noticeText = (AppCompatTextView) views[13];
        this.noticeText.setTag(null);
        this.shippingDateText = (AppCompatTextView) views[2];
        this.shippingDateText.setTag(null);
        this.calendarIcon = (AppCompatImageView) views[9];
        this.calendarIcon.setTag(null);
        this.deliveryList.setTag(null);
        this.deliveryText.setTag(null);
        this.deliveryNotice.setTag(null);
        this.prepareDateText.setTag(null);
        this.policyText.setTag(null);
        this.policyLink.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.noticeLink.setTag(null);
        this.countContainer.setTag(null);
        // Links the root view back to this binding.
        this.setRootTag(root);
        // Sets dirtyFlags to 32 and schedules the first executeBindings, so every branch runs
        // once, including the one-time setup under mask 0x20.
        this.invalidateAll();
    }

    @Override
    public final void bindViewModel(ProductDeliveryContainerItemViewModel viewModel) {
        this.viewModel = viewModel;
        // ORs under the lock so a bit set here cannot be lost while executeBindings is copying and
        // zeroing the flags.
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Called from onFieldChange for local field 0 (delivery visibility). A field id of 0 marks bit
     * 1, which makes executeBindings redraw the expand arrow; any other id is reported as not
     * handled.
     */
    public final boolean onChangeExpandedState(int viewModelExpandedState) {
        if (viewModelExpandedState == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Handles local field 2, the same delivery-visibility observable registered a second time. A
     * field id of 0 marks bit 4, which re-applies noticeContainer visibility.
     */
    public final boolean onChangeNoticeState(int viewModelNoticeState) {
        if (viewModelNoticeState == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Handles local field 1, the features-visibility observable. A field id of 0 marks bit 2,
     * which redraws the toggle arrow.
     */
    public final boolean onChangeShippingState(int viewModelShippingState) {
        if (viewModelShippingState == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the bits under the lock; a change arriving after this sets fresh bits
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductDeliveryContainerItemViewModel viewModel = this.viewModel;
        ToggleOptionAction viewModelToggleOptionAction;
        boolean viewModelHasPackagingDescription;
        boolean viewModelHasPackagingUnit;
        boolean viewModelHasPackagingImages;
        boolean showCalendarIcon;
        boolean viewModelGraphVisible;
        boolean viewModelHasFeatures;
        boolean viewModelHasDesiredShipment;
        CharSequence viewModelPackagingDescription;
        Drawable toggleIconDrawable;
        Drawable expandIconDrawable;
        String viewModelDeliveryFeeDetail;
        boolean viewModelDeliveryVisible;
        CharSequence viewModelDeliveryMessage;
        CharSequence viewModelDeliveryFee;
        String viewModelOnDemandCount;
        CharSequence viewModelPackagingTitle;
        NoticeAction viewModelNoticeAction;
        boolean hasDeliveryMessage;
        ExpandAction viewModelExpandAction;
        boolean viewModelHasPackagingTitle;
        // 0x3f covers bits 1 to 32. With none of them set, every local keeps its default and no
        // view-writing mask below matches, because each of those masks is a subset of 0x3f.
        if ((0x3fL & dirtyFlags) != 0L) {
            // View-model values are re-read only on a new view model (16) or a full invalidate
            // (32). A change to one observable alone leaves them null here, and the 0x30 write
            // block is skipped in that case.
            if ((dirtyFlags & 0x30L) != 0L) {
                if (viewModel != null) {
                    viewModelHasFeatures = viewModel.getHasFeatures();
                    viewModelOnDemandCount = viewModel.getOnDemandCount();
                    viewModelPackagingTitle = viewModel.getPackagingTitle();
                    viewModelHasPackagingDescription = viewModel.getHasPackagingDescription();
                    viewModelHasDesiredShipment = viewModel.getHasDesiredShipment();
                    viewModelPackagingDescription = viewModel.getPackagingDescription();
                    // Reuses the stored action and points it at the current view model, so the
                    // same listener object is set on the view each time.
                    viewModelToggleOptionAction = this.toggleOptionAction;
                    if (viewModelToggleOptionAction == null) {
                        viewModelToggleOptionAction = new ToggleOptionAction();
                        this.toggleOptionAction = viewModelToggleOptionAction;
                    }
                    viewModelToggleOptionAction.viewModel = viewModel;
                    viewModelDeliveryFeeDetail = viewModel.getDeliveryFeeDetail();
                    viewModelHasPackagingTitle = viewModel.getHasPackagingTitle();
                    viewModelHasPackagingImages = viewModel.getHasPackagingImages();
                    viewModelDeliveryFee = viewModel.getDeliveryFee();
                    viewModelHasPackagingUnit = viewModel.getHasPackagingUnit();
                    viewModelExpandAction = this.expandAction;
                    if (viewModelExpandAction == null) {
                        viewModelExpandAction = new ExpandAction();
                        this.expandAction = viewModelExpandAction;
                    }
                    viewModelExpandAction.viewModel = viewModel;
                    viewModelDeliveryMessage = viewModel.getDeliveryMessage();
                    viewModelNoticeAction = this.noticeAction;
                    if (viewModelNoticeAction == null) {
                        viewModelNoticeAction = new NoticeAction();
                        this.noticeAction = viewModelNoticeAction;
                    }
                    viewModelNoticeAction.viewModel = viewModel;
                } else {
                    viewModelExpandAction = null;
                    viewModelNoticeAction = null;
                    viewModelDeliveryMessage = null;
                    viewModelHasPackagingTitle = false;
                    viewModelHasPackagingImages = false;
                    viewModelHasFeatures = false;
                    viewModelHasPackagingUnit = false;
                    viewModelDeliveryFee = null;
                    viewModelOnDemandCount = null;
                    viewModelPackagingTitle = null;
                    viewModelHasPackagingDescription = false;
                    viewModelHasDesiredShipment = false;
                    viewModelPackagingDescription = null;
                    viewModelToggleOptionAction = null;
                    viewModelDeliveryFeeDetail = null;
                }
                // The calendar icon is bound to the inverse of hasDesiredShipment, while
                // countContainer follows hasDesiredShipment itself, so one of the two is asked to
                // show and the other to hide.
                showCalendarIcon = !viewModelHasDesiredShipment;
                // Any non-null message, even an empty one, makes deliveryNotice visible.
                if (viewModelDeliveryMessage != null) {
                    hasDeliveryMessage = true;
                } else {
                    hasDeliveryMessage = false;
                }
            } else {
                viewModelExpandAction = null;
                viewModelNoticeAction = null;
                viewModelDeliveryMessage = null;
                viewModelHasPackagingTitle = false;
                viewModelHasPackagingImages = false;
                viewModelHasFeatures = false;
                viewModelHasPackagingUnit = false;
                viewModelDeliveryFee = null;
                viewModelOnDemandCount = null;
                viewModelPackagingTitle = null;
                viewModelHasPackagingDescription = false;
                viewModelHasDesiredShipment = false;
                viewModelPackagingDescription = null;
                viewModelToggleOptionAction = null;
                viewModelDeliveryFeeDetail = null;
                showCalendarIcon = false;
                hasDeliveryMessage = false;
            }
            // Bit 1, 16 or 32 re-reads delivery visibility for the expand arrow.
            long expandedDirty = dirtyFlags & 0x31L;
            if (expandedDirty != 0L) {
                ObservableBoolean deliveryVisible;
                if (viewModel != null) {
                    deliveryVisible = viewModel.getDeliveryVisible();
                } else {
                    deliveryVisible = null;
                }
                // Registers the observable as local field 0 so its changes reach onFieldChange
                // case 0. With a null view model, null is passed and the registration is dropped.
                this.updateRegistration(0, deliveryVisible);
                boolean expanded;
                if (deliveryVisible != null) {
                    expanded = deliveryVisible.get();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    dirtyFlags |= expanded ? 128L : 64L;
                }
                Context context;
                int drawableId;
                // Expanded shows the up arrow; collapsed, or no observable, shows the down arrow.
                // For example, deliveryVisible true picks ic_icon_arrow_up_p_5.
                if (expanded) {
                    context = this.expandIcon.getContext();
                    drawableId = R.drawable.ic_icon_arrow_up_p_5;
                } else {
                    context = this.expandIcon.getContext();
                    drawableId = R.drawable.ic_icon_arrow_down_p_5;
                }
                expandIconDrawable = DrawableUtils.getDrawable(context, drawableId);
            } else {
                expandIconDrawable = null;
            }
            // Same pattern for features visibility under bit 2, 16 or 32: it is registered as
            // local field 1 and its arrow goes into toggleIcon.
            long featuresDirty = dirtyFlags & 0x32L;
            if (featuresDirty != 0L) {
                ObservableBoolean featuresVisible;
                if (viewModel != null) {
                    featuresVisible = viewModel.getFeaturesVisible();
                } else {
                    featuresVisible = null;
                }
                this.updateRegistration(1, featuresVisible);
                boolean expanded;
                if (featuresVisible != null) {
                    expanded = featuresVisible.get();
                } else {
                    expanded = false;
                }
                if (featuresDirty != 0L) {
                    dirtyFlags |= expanded ? 512L : 256L;
                }
                Context context;
                int drawableId;
                if (expanded) {
                    context = this.toggleIcon.getContext();
                    drawableId = R.drawable.ic_icon_arrow_up_p_5;
                } else {
                    context = this.toggleIcon.getContext();
                    drawableId = R.drawable.ic_icon_arrow_down_p_5;
                }
                toggleIconDrawable = DrawableUtils.getDrawable(context, drawableId);
            } else {
                toggleIconDrawable = null;
            }
            // Delivery visibility is registered again as local field 2, so each change also sets
            // bit 4 and refreshes noticeContainer; both registrations watch the same
            // ObservableBoolean.
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableBoolean deliveryVisible;
                if (viewModel != null) {
                    deliveryVisible = viewModel.getDeliveryVisible();
                } else {
                    deliveryVisible = null;
                }
                this.updateRegistration(2, deliveryVisible);
                if (deliveryVisible != null) {
                    viewModelDeliveryVisible = deliveryVisible.get();
                } else {
                    viewModelDeliveryVisible = false;
                }
            } else {
                viewModelDeliveryVisible = false;
            }
            // Graph visibility is registered as local field 3 and drives expandContainer.
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean graphVisible;
                if (viewModel != null) {
                    graphVisible = viewModel.getGraphVisible();
                } else {
                    graphVisible = null;
                }
                this.updateRegistration(3, graphVisible);
                if (graphVisible != null) {
                    viewModelGraphVisible = graphVisible.get();
                } else {
                    viewModelGraphVisible = false;
                }
            } else {
                viewModelGraphVisible = false;
            }
        } else {
            viewModelHasFeatures = false;
            viewModelDeliveryMessage = null;
            viewModelDeliveryFeeDetail = null;
            hasDeliveryMessage = false;
            viewModelHasPackagingTitle = false;
            viewModelHasPackagingImages = false;
            viewModelGraphVisible = false;
            viewModelHasPackagingUnit = false;
            viewModelOnDemandCount = null;
            viewModelExpandAction = null;
            viewModelNoticeAction = null;
            viewModelHasPackagingDescription = false;
            viewModelPackagingTitle = null;
            viewModelDeliveryFee = null;
            viewModelToggleOptionAction = null;
            viewModelDeliveryVisible = false;
            viewModelHasDesiredShipment = false;
            showCalendarIcon = false;
            viewModelPackagingDescription = null;
            expandIconDrawable = null;
            toggleIconDrawable = null;
        }

        // expandContainer is shown only while graph visibility is true, and ToggleOptionAction
        // keeps graph visibility equal to features visibility.
        if ((dirtyFlags & 0x38L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.expandContainer, viewModelGraphVisible);
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            // Click listeners are bound with a delay argument of 0: the features row toggles the
            // options, the delivery fee row expands, and the calendar icon sends the notice event.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.toggleContainer, viewModelToggleOptionAction);
            ViewBindingsKt.setVisibleOrGone(this.feeContainer, viewModelHasPackagingUnit);
            ViewBindingsKt.setVisibleOrGone(this.packageContainer, viewModelHasPackagingDescription);
            ViewBindingsKt.setVisibleOrGone(this.photoContainer, viewModelHasPackagingImages);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.expandButton, viewModelExpandAction);
            ViewBindingsKt.setVisibleOrGone(this.toggleIcon, viewModelHasFeatures);
            ViewBindingsKt.bindVisibility(this.calendarIcon, showCalendarIcon);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.calendarIcon, viewModelNoticeAction);
            TextBindingAdapter.setText(this.deliveryText, viewModelDeliveryFee);
            TextBindingAdapter.setText(this.deliveryNotice, viewModelDeliveryMessage);
            ViewBindingsKt.setVisibleOrGone(this.deliveryNotice, hasDeliveryMessage);
            TextBindingAdapter.setText(this.prepareDateText, viewModelDeliveryFeeDetail);
            TextBindingAdapter.setText(this.policyText, viewModelOnDemandCount);
            TextBindingAdapter.setText(this.titleText, viewModelPackagingTitle);
            ViewBindingsKt.setVisibleOrGone(this.titleText, viewModelHasPackagingTitle);
            TextBindingAdapter.setText(this.descriptionText, viewModelPackagingDescription);
            ViewBindingsKt.setVisibleOrGone(this.countContainer, viewModelHasDesiredShipment);
        }

        // Applied under the same mask that computed the drawable, so the null default from the
        // skipped branch never reaches the view.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.expandIcon.setImageDrawable(expandIconDrawable);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            this.toggleIcon.setImageDrawable(toggleIconDrawable);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.noticeContainer, viewModelDeliveryVisible);
        }

        // Bit 32 alone covers the fixed content. Resource strings, the calendar compound drawable,
        // list spacing and link underlines are set here and not on later view-model changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewBindingsKt.setUnderlinedText(this.noticeText, this.noticeText.getResources().getString(R.string.product_delivery_notice));
            // The shipping-date string resource is parsed as HTML before it is set.
            TextBindingAdapter.setText(this.shippingDateText, HtmlExtensionsKt.fromHtml(this.shippingDateText.getResources().getString(R.string.shipping_start_date_available)));
            CompoundDrawableStart.set(this.shippingDateText, R.drawable.calendar_check_p5, this.shippingDateText, 16);
            ViewBindingsKt.addSpacingDecoration(this.deliveryList, this.deliveryList.getResources().getDimension(R.dimen.default_space_10));
            ViewBindingsKt.underlineCurrentText(this.policyLink);
            ViewBindingsKt.underlineCurrentText(this.noticeLink);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableBoolean deliveryVisible = (ObservableBoolean) object;
                return this.onChangeExpandedState(fieldId);
            }
            case 1: {
                ObservableBoolean featuresVisible = (ObservableBoolean) object;
                return this.onChangeShippingState(fieldId);
            }
            case 2: {
                ObservableBoolean deliveryVisible = (ObservableBoolean) object;
                return this.onChangeNoticeState(fieldId);
            }
            case 3: {
                ObservableBoolean graphVisible = (ObservableBoolean) object;
                // Graph visibility is handled inline: a field id of 0 marks bit 8, which
                // re-applies expandContainer visibility.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Calendar icon tap: sends DeliveryState.Empty through the view model's event notifier.
     * executeBindings sets viewModel before this object is handed to the view, so a listener bound
     * from a non-null view model has it set.
     */
    public static final class NoticeAction implements Function0 {
        public ProductDeliveryContainerItemViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.getEventNotifier().onEntityUpdated(DeliveryState.Empty.INSTANCE);
            return null;
        }
    }

    /**
     * Delivery fee row tap: flips delivery visibility. Both registrations of that observable fire
     * and set bits 1 and 4, so the arrow and noticeContainer update on the next pass.
     */
    public static final class ExpandAction implements Function0 {
        public ProductDeliveryContainerItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ObservableBoolean deliveryVisible = this.viewModel.getDeliveryVisible();
            deliveryVisible.set(!deliveryVisible.get());
            return null;
        }
    }

    /**
     * Features row tap; it does nothing when the view model has no features. Otherwise it flips
     * features visibility, copies the new value into graph visibility and sends a Toggle with it.
     * Example: features hidden and hasFeatures true gives featuresVisible true, graphVisible true
     * and Toggle(true), and bits 2 and 8 then refresh the toggle arrow and expandContainer.
     */
    public static final class ToggleOptionAction implements Function0 {
        public ProductDeliveryContainerItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ProductDeliveryContainerItemViewModel viewModel = this.viewModel;
            ObservableBoolean featuresVisible = viewModel.getFeaturesVisible();
            boolean hasFeatures = viewModel.getHasFeatures();
            if (hasFeatures) {
                featuresVisible.set(!featuresVisible.get());
                viewModel.getGraphVisible().set(featuresVisible.get() && hasFeatures);
                viewModel.getEventNotifier().onEntityUpdated(new DeliveryState.Toggle(featuresVisible.get()));
            }
            return null;
        }
    }

    /**
     * Returns false for every id, so the view model reaches this binding only through
     * bindViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
