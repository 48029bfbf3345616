/*
 * Binds a ProductTitlePriceItemViewModel to a product title-and-price row. It writes the name,
 * price, subtitle, detail and price-label texts, four badge groups with their visibilities, two
 * spacers whose start padding depends on other flags, confirm and dismiss buttons, and an overlay
 * pair shown only while the view model's overlayEnabled observable is true. bindViewModel sets bit
 * 2, and the observable, registered under local id 0, sets bit 1 through onFieldChange.
 * executeBindings reads the plain fields only for bits 2 and 4 but reads the observable again on
 * any bit. Click targets are two reusable Function0 holders that each pass points at the current
 * view model.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.detail.event.DetailAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import product.price.ProductTitlePriceItemViewModel;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductDetailBinding8 extends FlowTagBinding3 {

    /**
     * space_price is the only view found by id; it lands in slot 17 and is passed to the base
     * class as a plain View.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.space_price, 17);
    }

    /**
     * Price text view taken from slot 4; it is stored here rather than passed to the base class.
     */
    public final AppCompatTextView priceView;

    // The row's views under the names executeBindings uses, over the base class's fields (FlowTagBinding3): the overlay
    // (share tooltip) container and its image, its close button, the confirm button and its label, the four badge rows,
    // the two spacer containers, and the name, price label and detail texts.
    public final FrameLayout firstVisibilityView;
    public final AppCompatImageView secondVisibilityView;
    public final AppCompatImageView dismissView;
    public final AppCompatImageView confirmView;
    public final AppCompatImageView confirmLabelView;
    public final FlowLayout firstBadgeGroup;
    public final FlowLayout secondBadgeGroup;
    public final FlowLayout thirdBadgeGroup;
    public final FlowLayout fourthBadgeGroup;
    public final ConstraintLayout leftSpacer;
    public final ConstraintLayout rightSpacer;
    public final AppCompatTextView labelView;
    public final AppCompatTextView priceLabelView;
    public final AppCompatTextView detailView;

    /**
     * Created on the first pass that has a view model and reused afterwards. Each pass points
     * value at the current view model, so listeners already attached to the views call into the
     * latest one.
     */
    public DismissAction dismissAction;

    /**
     * Same lifecycle as dismissAction; shared by the confirm button and its label.
     */
    public ConfirmAction confirmAction;

    // bit 0: overlay flag changed, bit 1: view model changed, bit 2: everything invalidated
    public long dirtyFlags = -1L;

    public ProductDetailBinding8(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: 0 is the root, 1 to 16 are tagged views, and 17 is space_price from
        // idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, idMap));
    }

    private ProductDetailBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[3],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[6],
                (FlowLayout) bindings[1],
                (FlowLayout) bindings[16],
                (ConstraintLayout) bindings[13],
                (FlowLayout) bindings[12],
                (ConstraintLayout) bindings[9],
                (FlowLayout) bindings[8],
                (View) bindings[17],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[7]);
        // These fields alias the base class's fields, so both names refer to the same view
        // objects, and tags or bindings set through either name apply to the same view.
        this.firstVisibilityView = tagContainer;
        this.secondVisibilityView = firstIcon;
        this.dismissView = secondIcon;
        this.confirmView = thirdIcon;
        this.confirmLabelView = fourthIcon;
        this.firstBadgeGroup = firstFlow;
        this.secondBadgeGroup = secondFlow;
        this.thirdBadgeGroup = thirdFlow;
        this.fourthBadgeGroup = fourthFlow;
        this.leftSpacer = firstFlowContainer;
        this.rightSpacer = secondFlowContainer;
        this.labelView = titleText;
        this.priceLabelView = priceText;
        this.detailView = descriptionText;
        // Once mapBindings has collected the views, the tags it used to find them are cleared.
        this.firstVisibilityView.setTag(null);
        this.secondVisibilityView.setTag(null);
        this.confirmView.setTag(null);
        this.confirmLabelView.setTag(null);
        this.dismissView.setTag(null);
        this.firstBadgeGroup.setTag(null);
        this.secondBadgeGroup.setTag(null);
        this.leftSpacer.setTag(null);
        this.thirdBadgeGroup.setTag(null);
        this.rightSpacer.setTag(null);
        this.fourthBadgeGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.priceView = (AppCompatTextView) bindings[4];
        priceView.setTag(null);
        this.subtitleText.setTag(null);
        this.detailView.setTag(null);
        this.labelView.setTag(null);
        this.priceLabelView.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public final void bindViewModel(ProductTitlePriceItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets only bit 2. The overlay observable is still re-registered in the same pass,
            // because its block runs for any of bits 1, 2 and 4.
            this.dirtyFlags |= 2L;
        }
        // Notifies variable id 115, the same id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductTitlePriceItemViewModel viewModel = this.viewModel;
        boolean thirdBadgesVisible;
        boolean confirmVisible;
        boolean confirmLabelVisible;
        boolean secondBadgesVisible;
        boolean leftSpacerVisible;
        boolean firstBadgesVisible;
        float leftSpacerPadding;
        List<BadgeItem> fourthBadges;
        CharSequence priceLabel;
        CharSequence subtitle;
        boolean overlayEnabled;
        String name;
        List<BadgeItem> secondBadges;
        DismissAction dismissListener;
        ConfirmAction confirmListener;
        CharSequence detail;
        boolean priceLabelVisible;
        boolean fourthBadgesVisible;
        SpannableStringBuilder price;
        List<BadgeItem> thirdBadges;
        List<BadgeItem> firstBadges;
        float rightSpacerPadding;
        boolean rightSpacerVisible;
        // Mask 7 covers the overlay field (1), the view model (2) and invalidation (4).
        if ((dirtyFlags & 7L) != 0L) {
            // Mask 6 (view model or invalidation) is the only case that reads the plain fields
            // again. An overlay-only change leaves them at defaults, and those defaults are
            // harmless because their views are written only under mask 6 further down.
            long viewModelDirty = dirtyFlags & 6L;
            if (viewModelDirty != 0L) {
                if (viewModel != null) {
                    thirdBadges = viewModel.thirdBadges;
                    confirmLabelVisible = viewModel.confirmLabelVisible;
                    confirmVisible = viewModel.confirmVisible;
                    name = viewModel.name;
                    thirdBadgesVisible = viewModel.thirdBadgesVisible;
                    price = viewModel.price;
                    fourthBadgesVisible = viewModel.fourthBadgesVisible;
                    fourthBadges = viewModel.fourthBadges;
                    leftSpacerVisible = viewModel.leftSpacerVisible;
                    secondBadgesVisible = viewModel.secondBadgesVisible;
                    priceLabel = viewModel.priceLabel;
                    priceLabelVisible = viewModel.priceLabelVisible;
                    firstBadgesVisible = viewModel.firstBadgesVisible;
                    rightSpacerVisible = viewModel.rightSpacerVisible;
                    subtitle = viewModel.subtitle;
                    secondBadges = viewModel.secondBadges;
                    // The holders are created once and then get a new value, so
                    // setThrottledClickListenerWithDelay receives the same objects on every pass.
                    dismissListener = this.dismissAction;
                    if (dismissListener == null) {
                        dismissListener = new DismissAction();
                        this.dismissAction = dismissListener;
                    }
                    dismissListener.value = viewModel;
                    confirmListener = this.confirmAction;
                    if (confirmListener == null) {
                        confirmListener = new ConfirmAction();
                        this.confirmAction = confirmListener;
                    }
                    confirmListener.value = viewModel;
                    detail = viewModel.detail;
                    firstBadges = viewModel.firstBadges;
                } else {
                    // With no view model, every text and list is null, every visibility is false,
                    // and both listeners are null, so null is passed as the click listener for all
                    // three buttons.
                    priceLabelVisible = false;
                    firstBadges = null;
                    firstBadgesVisible = false;
                    leftSpacerVisible = false;
                    secondBadgesVisible = false;
                    confirmLabelVisible = false;
                    confirmVisible = false;
                    name = null;
                    thirdBadgesVisible = false;
                    thirdBadges = null;
                    price = null;
                    fourthBadgesVisible = false;
                    fourthBadges = null;
                    priceLabel = null;
                    rightSpacerVisible = false;
                    subtitle = null;
                    secondBadges = null;
                    dismissListener = null;
                    confirmListener = null;
                    detail = null;
                }
                if (viewModelDirty != 0L) {
                    dirtyFlags |= priceLabelVisible ? 256L : 128L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= rightSpacerVisible ? 64L : 32L;
                }
                // The right spacer gets default_space_4 as start padding when the price label is
                // visible and zero_space otherwise; the left spacer applies the same rule using
                // rightSpacerVisible. For example, priceLabelVisible true with rightSpacerVisible
                // false gives the right spacer default_space_4 and the left spacer zero_space.
                if (priceLabelVisible) {
                    rightSpacerPadding = rightSpacer.getResources().getDimension(R.dimen.default_space_4);
                } else {
                    rightSpacerPadding = rightSpacer.getResources().getDimension(R.dimen.zero_space);
                }
                if (rightSpacerVisible) {
                    leftSpacerPadding = leftSpacer.getResources().getDimension(R.dimen.default_space_4);
                } else {
                    leftSpacerPadding = leftSpacer.getResources().getDimension(R.dimen.zero_space);
                }
            } else {
                // Reached on bit 1 alone. These defaults are never written to views, since every
                // view they feed is under mask 6.
                leftSpacerPadding = 0.0F;
                rightSpacerPadding = 0.0F;
                firstBadges = null;
                firstBadgesVisible = false;
                leftSpacerVisible = false;
                secondBadgesVisible = false;
                confirmLabelVisible = false;
                confirmVisible = false;
                name = null;
                thirdBadgesVisible = false;
                thirdBadges = null;
                price = null;
                fourthBadgesVisible = false;
                fourthBadges = null;
                priceLabel = null;
                rightSpacerVisible = false;
                subtitle = null;
                secondBadges = null;
                dismissListener = null;
                confirmListener = null;
                detail = null;
                priceLabelVisible = false;
            }
            // Runs for any bit in mask 7, including an overlay-only change, so the registration
            // and the current value follow the bound view model.
            ObservableBoolean overlayEnabledField;
            if (viewModel != null) {
                overlayEnabledField = viewModel.overlayEnabled;
            } else {
                overlayEnabledField = null;
            }
            // Local id 0 matches onFieldChange. Passing null drops the registration when there is
            // no view model.
            updateRegistration(0, overlayEnabledField);
            if (overlayEnabledField != null) {
                overlayEnabled = overlayEnabledField.get();
            } else {
                overlayEnabled = false;
            }
            // Bit 16 is set when overlayEnabled is true; the line after this block reads
            // overlayVisible only when bit 16 is present.
            if ((dirtyFlags & 7L) != 0L) {
                if (overlayEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            firstBadgesVisible = false;
            leftSpacerVisible = false;
            secondBadgesVisible = false;
            confirmLabelVisible = false;
            confirmVisible = false;
            rightSpacerVisible = false;
            overlayEnabled = false;
            fourthBadgesVisible = false;
            priceLabelVisible = false;
            rightSpacerPadding = 0.0F;
            leftSpacerPadding = 0.0F;
            confirmListener = null;
            dismissListener = null;
            firstBadges = null;
            thirdBadges = null;
            priceLabel = null;
            name = null;
            subtitle = null;
            price = null;
            fourthBadges = null;
            detail = null;
            thirdBadgesVisible = false;
            secondBadges = null;
        }
        // overlayVisible comes from the view model only when bit 16 was set in this pass; a null
        // view model gives false.
        boolean overlayVisible = (dirtyFlags & 0x10L) != 0L && viewModel != null ? viewModel.overlayVisible : false;
        long overlayDirty = dirtyFlags & 7L;
        // Forced to false unless some bit in mask 7 was set and overlayEnabled is true. For
        // example, overlayEnabled false with the view model's overlayVisible true still hides both
        // views.
        if (overlayDirty == 0L || !overlayEnabled) {
            overlayVisible = false;
        }
        // Both overlay views share one flag and are refreshed on any bit, including an
        // overlay-only change.
        if (overlayDirty != 0L) {
            ViewBindingsKt.bindVisibility(this.firstVisibilityView, overlayVisible);
            ViewBindingsKt.bindVisibility(this.secondVisibilityView, overlayVisible);
        }
        // Views fed by plain fields are rewritten only when the view model changed or everything
        // was invalidated, so toggling the overlay never touches them.
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.confirmView, confirmVisible);
            // The confirm button and its label share one listener, and each is attached with a
            // delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.confirmView, confirmListener);
            ViewBindingsKt.setVisibleOrGone(this.confirmLabelView, confirmLabelVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.confirmLabelView, confirmListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.dismissView, dismissListener);
            ViewBindingsKt.setVisibleOrGone(this.firstBadgeGroup, firstBadgesVisible);
            ViewBindingsKt.setBadges(this.firstBadgeGroup, firstBadges);
            ViewBindingsKt.setVisibleOrGone(this.secondBadgeGroup, secondBadgesVisible);
            ViewBindingsKt.setBadges(this.secondBadgeGroup, secondBadges);
            // Padding values come from getDimension, which returns pixels as a float.
            DimenUtils.setPaddingStart(this.leftSpacer, leftSpacerPadding);
            ViewBindingsKt.setVisibleOrGone(this.leftSpacer, leftSpacerVisible);
            ViewBindingsKt.setVisibleOrGone(this.thirdBadgeGroup, thirdBadgesVisible);
            ViewBindingsKt.setBadges(this.thirdBadgeGroup, thirdBadges);
            DimenUtils.setPaddingStart(this.rightSpacer, rightSpacerPadding);
            ViewBindingsKt.setVisibleOrGone(this.rightSpacer, rightSpacerVisible);
            ViewBindingsKt.setVisibleOrGone(this.fourthBadgeGroup, fourthBadgesVisible);
            ViewBindingsKt.setBadges(this.fourthBadgeGroup, fourthBadges);
            TextBindingAdapter.setText(this.priceView, price);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            TextBindingAdapter.setText(this.detailView, detail);
            ViewBindingsKt.setTextWithNoBreaking(this.labelView, name);
            TextBindingAdapter.setText(this.priceLabelView, priceLabel);
            // The price-label text is set even when the label is about to be hidden.
            ViewBindingsKt.setVisibleOrGone(this.priceLabelView, priceLabelVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which lies in both mask 7 and mask 6, so every view is rewritten.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the overlayEnabled observable. Only fieldId 0 sets bit 1 and asks for a
        // rebind; anything else returns false.
        if (localFieldId == 0) {
            ObservableBoolean field = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    // Listener Stub Implementations
    public static final class DismissAction implements Function0 {
        /**
         * executeBindings sets value before attaching the holder, and attaches null instead when
         * there is no view model.
         */
        public ProductTitlePriceItemViewModel value;

        @Override
        public final Object invoke() {
            value.getShareTooltip().set(false);
            // Function0 must return an object; the null result carries nothing.
            return null;
        }
    }

    /**
     * Confirm forwards to the view model's event notifier as a purchase click; both the confirm
     * button and its label route here.
     */
    public static final class ConfirmAction implements Function0 {
        public ProductTitlePriceItemViewModel value;

        @Override
        public final Object invoke() {
            value.getEventNotifier().onPurchaseClicked();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 maps to bindViewModel; any other id is refused.
        if (115 == variableId) {
            bindViewModel((ProductTitlePriceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
