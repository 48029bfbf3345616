/*
 * Binds a bundle discount banner. A Boolean flag decides whether the card view is shown, and the
 * banner view model supplies badges, a message, icon visibility and tint, and a click action for
 * the container. dirtyFlags uses bit 1 for the flag, bit 2 for the model and bit 4 for a full
 * refresh; masks 5 and 6 pick which of the two groups of views a pass rewrites. Clicking the
 * container runs ReviewClickAction, which builds a product log event from the model's fields and
 * sends it to the model's event notifier.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.cart.state.ProductLogEntry;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.productdetail.BundleDiscountBannerItemViewModel;
import textutils.TextBindingAdapter;

public final class ProductTagsBinding2 extends FlowCardBinding {
    /**
     * Created on the first bind with a model and reused afterwards; executeBindings repoints its
     * item each time.
     */
    public ReviewClickAction clickAction;
    public long dirtyFlags = -1L;
    public final FrameLayout container;
    public final AppCompatImageView badgeView;
    public final AppCompatImageView iconView;

    public static final class ReviewClickAction implements Function0 {
        public BundleDiscountBannerItemViewModel item;

        @Override
        public final Object invoke() {
            // item is assigned in executeBindings only when a model is bound, just before this
            // action becomes the container's listener.
            BundleDiscountBannerItemViewModel productSelectionState = this.item;
            // The event is only sent while products are available.
            if (productSelectionState.getHasProducts()) {
                productSelectionState.getEventNotifier().onEntityUpdated(new ProductLogEntry.ProductLogEvent(productSelectionState.getProductUuid(), productSelectionState.getBundleDiscountId(), productSelectionState.getSection(), productSelectionState.isBundleDiscountApplied(), productSelectionState.getMorePrice(), productSelectionState.getMoreQuantity()));
            }
            return null;
        }
    }

    public ProductTagsBinding2(androidx.databinding.DataBindingComponent data, View root) {
        // Seven views are mapped: container 0, card 1, spacer 2, flow layout 3, badge 4, text 5,
        // icon 6.
        this(data, root, ViewDataBinding.mapBindings(data, root, 7, null, null));
    }

    // The layout's views are mapped once and handed in here.
    private ProductTagsBinding2(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, (View) bindings[2], (CardView) bindings[1], (FlowLayout) bindings[3], (AppCompatTextView) bindings[5]);
        this.spacer.setTag(null);
        this.cardView.setTag(null);
        this.flowLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.badgeView = (AppCompatImageView) bindings[4];
        this.badgeView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[6];
        this.iconView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.mFlag;
        BundleDiscountBannerItemViewModel productSelectionState = this.mState;
        boolean discountApplied = false;
        // safeUnbox turns a null flag into false, so a missing flag shows the card. For example,
        // flag TRUE gives showCard false and hides the card.
        boolean showCard = (flags & 5L) != 0L ? !ViewDataBinding.safeUnbox(flag) : false;
        long stateChanged = flags & 6L;
        boolean hasProducts;
        List<BadgeItem> badges;
        CharSequence message;
        ReviewClickAction reviewClickAction;
        int tintColor;
        if (stateChanged != 0L) {
            if (productSelectionState != null) {
                discountApplied = productSelectionState.isBundleDiscountApplied();
                hasProducts = productSelectionState.getHasProducts();
                badges = productSelectionState.getBadges();
                message = productSelectionState.getBundleDiscountMessage();
                reviewClickAction = this.clickAction;
                if (reviewClickAction == null) {
                    reviewClickAction = new ReviewClickAction();
                    this.clickAction = reviewClickAction;
                }
                reviewClickAction.item = productSelectionState;
            } else {
                reviewClickAction = null;
                badges = null;
                message = null;
                hasProducts = false;
            }
            if (stateChanged != 0L) {
                flags |= discountApplied ? 16L : 8L;
            }
            // The icon tint is white when the discount is applied and color_505fcd otherwise; a
            // null model counts as not applied.
            tintColor = ViewDataBinding.getColorFromResource(this.iconView, discountApplied ? R.color.white : R.color.color_505fcd);
        } else {
            // tintColor stays 0 here, but the block that uses it runs under the same mask 6 and is
            // skipped.
            tintColor = 0;
            reviewClickAction = null;
            badges = null;
            message = null;
            hasProducts = false;
        }
        // With a null model, the spacer and badge view get false, the icon is gone, and badges,
        // text and listener are set to null.
        if ((flags & 6L) != 0L) {
            ViewBindingsKt.bindVisibility(this.spacer, discountApplied);
            ViewBindingsKt.setBadges(this.flowLayout, badges);
            app.model.ViewAdapters.setThrottledClickListenerWithDelay(0L, this.container, reviewClickAction);
            ViewBindingsKt.bindVisibility(this.badgeView, discountApplied);
            ViewBindingsKt.setVisibleOrGone(this.iconView, hasProducts);
            TextBindingAdapter.setText(this.textView, message);
            // Image tint lists need API 21, so older devices keep the icon's default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
        if ((flags & 5L) != 0L) {
            ViewBindingsKt.bindVisibility(this.cardView, showCard);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks 5 and 6, so a full refresh rewrites every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFlag(Boolean bool) {
        this.mFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setState(BundleDiscountBannerItemViewModel productSelectionState) {
        this.mState = productSelectionState;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 37 routes to setFlag and id 115 to setState; any other id is rejected with false.
        if (37 == variableId) {
            setFlag((Boolean) variable);
        } else if (115 == variableId) {
            setState((BundleDiscountBannerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
