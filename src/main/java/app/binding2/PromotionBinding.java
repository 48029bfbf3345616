/*
 * Binds a product's pay-promotion view model to four text views and a top divider. The model's
 * underline state is observed in slot 0 and toggles the divider. The pay promotion info drives
 * texts and visibility. With multiple promotions, the title and price views are shown. With a
 * single promotion, only the badge can appear, and only when the second promotion text is
 * non-empty. A tap on the price view emits DetailAction.ShowPayPromotions with the info's
 * promotion list.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import app.detail.event.DetailAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productdetail.PayPromotionInfo;
import kr.zalnobex.me.idus.R;
import productpromotion.ProductPromotionItemViewModel;
import textutils.TextBindingAdapter;

public final class PromotionBinding extends OptionItemBinding2 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Reused across binds and re-pointed at each new model, so the price view's listener needs no
     * new object per bind.
     */
    public PromotionClickAction clickAction;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_payment_promotion, 6);
        sViewsWithIds.put(R.id.v_line_promotion_top, 7);
        sViewsWithIds.put(R.id.tv_promotion, 8);
    }

    public PromotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView badgeView, View topDivider, View bottomDivider) {
        super(bindingComponent, root, titleView, subtitleView, priceView, badgeView, topDivider, bottomDivider);
    }

    @Override
    public final void setOption(ProductPromotionItemViewModel option) {
        this.option = option;
        synchronized (this) {
            this.dirtyFlags |= (long) 2;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        ProductPromotionItemViewModel option;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        option = this.option;
        PayPromotionInfo payPromotionInfo = null;
        CharSequence payPromotionFirst = null;
        CharSequence payPromotionSecond = null;
        boolean boolUnderLine = false;
        PromotionClickAction promotionOption = null;
        boolean hasMultiplePromotion = false;
        boolean multiplePromotion = false;
        String payPromotionCard = null;
        // Bits: 1 means the underline changed, 2 the model was set, 4 a full invalidation. Mask 7
        // covers any pending change. Mask 6 below excludes bit 1, so an underline change alone
        // rebinds only the divider and leaves the texts untouched.
        long flagMultiple = 7L & flags;
        if (flagMultiple != 0L) {
            ObservableBoolean underlineState;
            if (option != null) {
                underlineState = option.getUnderlineState();
            } else {
                underlineState = null;
            }
            // Re-registers slot 0 to the current model's underline state, so its changes reach
            // onFieldChange. Passing null drops the earlier registration.
            this.updateRegistration(0, underlineState);
            if (underlineState != null) {
                boolUnderLine = underlineState.get();
            }

            long dirtyFlagsAgain = 6L & flags;
            if (dirtyFlagsAgain != 0L) {
                if (option != null) {
                    if (this.clickAction == null) {
                        this.clickAction = new PromotionClickAction();
                    }

                    promotionOption = this.clickAction;
                    promotionOption.viewModel = option;

                    payPromotionInfo = option.getPayPromotionInfo();
                }

                if (payPromotionInfo != null) {
                    multiplePromotion = payPromotionInfo.getHasMultiplePromotion();
                    payPromotionFirst = payPromotionInfo.getPayPromotionFirst();
                    payPromotionCard = payPromotionInfo.getPayPromotionCard();
                    payPromotionSecond = payPromotionInfo.getPayPromotionSecond();
                }

                hasMultiplePromotion = !multiplePromotion;
                if (dirtyFlagsAgain != 0L) {
                    if (multiplePromotion) {
                        flags |= 0x8L;
                    } else {
                        flags |= 0x10L;
                    }
                }
            }
        }

        // Bit 16 is set, in this pass only, when the info reports a single promotion. Example: a
        // single promotion with second text "x" makes showBadge true. With multiple promotions,
        // bit 8 is set instead and showBadge is false.
        boolean showBadge = (flags & 16L) != 0 && (payPromotionSecond != null ? payPromotionSecond.length() : 0) > 0;

        long dirtyFlagsAgain = 6L & flags;
        if (dirtyFlagsAgain != 0L) {
            // Ends up true only for a single promotion with a non-empty second text, and it alone
            // controls the badge's visibility.
            hasMultiplePromotion = hasMultiplePromotion && showBadge;
            TextBindingAdapter.setText(this.titleView, payPromotionCard);
            ViewBindingsKt.setVisibleOrGone(this.titleView, multiplePromotion);
            TextBindingAdapter.setText(this.subtitleView, payPromotionFirst);
            ViewBindingsKt.setVisibleOrGone(this.priceView, multiplePromotion);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.priceView, promotionOption);
            TextBindingAdapter.setText(this.badgeView, payPromotionSecond);
            ViewBindingsKt.setVisibleOrGone(this.badgeView, hasMultiplePromotion);
        }

        if (flagMultiple != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.topDivider, boolUnderLine);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 7 and 6, so the next pass rebinds the texts, the click
            // listener and the divider.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the underline ObservableBoolean, and fieldId 0 signals that its value changed.
        // That sets bit 1, and returning true makes the binding schedule a rebind.
        if (localFieldId == 0) {
            ObservableBoolean underlineState = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public static final class PromotionClickAction implements Function0 {

        public ProductPromotionItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ProductPromotionItemViewModel model = this.viewModel;
            // viewModel and its pay promotion info are dereferenced without checks;
            // executeBindings sets viewModel only from a non-null model before wiring the
            // listener.
            model.getEventNotifier().emit(new DetailAction.ShowPayPromotions(model.getPayPromotionInfo().getPayPromotions()));
            return null;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 goes to setOption; other ids return false.
        if (115 == variableId) {
            setOption((ProductPromotionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
