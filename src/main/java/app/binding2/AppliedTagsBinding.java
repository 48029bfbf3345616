/*
 * Binds a ProductItemState onto the card views it receives from CardBinding: the title text, a
 * FlowLayout of badges, the icon tint and visibility, and a throttled click on the listener
 * layout. setViewModel or invalidateAll marks dirty bits and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and pushes the view model's values into
 * the views. One TagClickAction instance is kept across rebinds and repointed at the current item.
 * Its invoke sends a Clicked cart event to the item's status listener.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge2.BadgeItem;
import com.nex3z.flowlayout.FlowLayout;
import app.event3.EntityEventListener;
import app.cart2.CartEffect;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import product.card.ProductItemState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class AppliedTagsBinding extends CardBinding {

    /**
     * Static table that maps card_view_bg and applied_bg to binding slots 6 and 7; the static
     * initializer below fills it.
     */
    public static final SparseIntArray sViewsWithIds;

    // listeners
    public TagClickAction tagHandler;

    /**
     * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings acts when either
     * bit is present.
     */
    public long mDirtyFlags;

    public AppliedTagsBinding(DataBindingComponent root, View view, View cardBgView, CardView cardView, ConstraintLayout listener,
                              FrameLayout imageFrameLayout, FlowLayout tagLayout, AppCompatImageView inventoryIconView,
                              AppCompatImageView discountIconView, AppCompatTextView titleView) {
        super(root, view, cardBgView, cardView, listener, imageFrameLayout, tagLayout, inventoryIconView, discountIconView, titleView);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step, so a setViewModel that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final ProductItemState viewModel = super.viewModel;
        long changed = dirtyFlags & 3L;
        List<BadgeItem> list = null;
        TagClickAction handler = null;
        boolean hasBadges = false;
        boolean isDiscounted;
        CharSequence label;
        int tintColor;

        // With a null view model the views are reset: no handler, a null label, no badges, and
        // isDiscounted false, which selects the secondary_500 tint.
        if (changed != 0L) {
            if (viewModel != null) {
                // The one handler is reused and only its item is repointed, so the click listener
                // object stays the same across rebinds.
                handler = tagHandler;
                if (handler == null) {
                    handler = new TagClickAction();
                    tagHandler = handler;
                }
                handler.item = viewModel;
                isDiscounted = viewModel.isDiscounted();
                label = viewModel.getLabel();
                list = viewModel.getBadges();
            } else {
                handler = null;
                label = null;
                isDiscounted = false;
            }
            if (changed != 0L) {
                dirtyFlags |= isDiscounted ? 8L : 4L;
            }
            // Discounted items give the discount icon a white tint and all others get
            // secondary_500. The color resource is resolved from that icon view.
            tintColor = ViewDataBinding.getColorFromResource(discountIconView, isDiscounted ? R.color.white : R.color.secondary_500);
            // hasBadges is true only for a non-null list with at least one entry. An empty list
            // therefore binds tagLayout's visibility to false, the same as null.
            if ((list != null ? list.size() : 0) > 0) {
                hasBadges = true;
            }
        } else {
            list = null;
            label = null;
            tintColor = 0;
            isDiscounted = false;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, listener, handler);
            ViewBindingsKt.setBadges(tagLayout, list);
            ViewBindingsKt.bindVisibility(tagLayout, hasBadges);
            // The inventory icon's visibility follows isDiscounted, not any inventory value.
            ViewBindingsKt.bindVisibility(inventoryIconView, isDiscounted);
            TextBindingAdapter.setText(titleView, label);
            // Image tint lists exist only from API 21, so on older builds the icon keeps its
            // default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                discountIconView.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2 instead of OR-ing. 0x2 is inside the 3L mask, so every
            // view is rebound.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void setViewModel(final ProductItemState viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the variable id that setVariable routes to setViewModel.
        notifyPropertyChanged(115);
        requestRebind();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.card_view_bg, 6);
        AppliedTagsBinding.sViewsWithIds.put(R.id.applied_bg, 7);
    }

    // handler
    public static final class TagClickAction implements Function0 {
        public ProductItemState item;

        @Override
        public Object invoke() {
            // A null status drops the click. The item is whatever the last executeBindings
            // assigned.
            final EntityEventListener status = item.getStatus();
            if (status != null) {
                status.dispatch(new CartEffect.ItemEvent.Clicked(item));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (115 == variableId) {
            setViewModel((ProductItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
