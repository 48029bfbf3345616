/*
 * Binds a TrialDetail to a product row: an image, a name, a count, a rating, an HTML description
 * and a favorite button whose icon follows an ObservableBoolean. setViewModel sets bit 0x2, and
 * changes to the observed boolean arrive through onFieldChange as bit 0x1. executeBindings uses
 * mask 6 to recompute the texts and click handlers and mask 7 to refresh the favorite icon, so
 * toggling the boolean only swaps the drawable. Two reusable handlers send events to the model's
 * status listener: the favorite button reports a product click, and the row reports a keyword
 * search built from the model's fields.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.talk.trend.TrendKeywordEvent;
import app.trial.state.TrialDetail;
import app.trial.state.TrialStats;
import app.event3.EntityEventListener;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FavoriteItemBinding2 extends ItemInfoBinding2 {

    /**
     * The product image card and the won price label are id-only views in slots 8 and 9 and carry
     * no bound values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Kept across binds with only value replaced, so the favorite button keeps the same listener
     * object while the model is non-null.
     */
    public FavoriteClickHandler favoriteHandler;
    public ProductClickHandler productHandler;
    // 0x1: favorite state changed, 0x2: view model changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat root;
    /**
     * Slot 2; shows the filled or outlined favorite drawable and runs FavoriteClickHandler.
     */
    public final AppCompatImageButton favoriteButton;

    static {
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.cv_product_image, 8);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_sales_price_won, 9);
    }

    public FavoriteItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots: eight tagged views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FavoriteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's view parameters.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4]);
        this.iconView.setTag(null);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4, which both the mask 6 and the mask 7 include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(TrialDetail viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enabled ObservableBoolean registered in executeBindings, and fieldId 0
        // means its whole value changed; returning true makes the framework schedule a rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TrialDetail viewModel = this.viewModel;
        // Nonzero for any of the favorite bit 0x1, the model bit 0x2 or the full bit 0x4.
        long observedFlags = dirtyFlags & 7L;
        boolean hasItems = false;
        FavoriteClickHandler favoriteClickHandler;
        String name;
        String imageUrl;
        ProductClickHandler productClickHandler;
        String countText;
        String description;
        String rateText;
        Drawable favoriteDrawable;
        if (observedFlags != 0L) {
            // Texts and handlers depend only on the model reference, so they are rebuilt for 0x2
            // or 0x4 but not for a favorite toggle alone.
            if ((dirtyFlags & 6L) != 0L) {
                TrialStats detail;
                if (viewModel != null) {
                    detail = viewModel.getDetail();
                    favoriteClickHandler = favoriteHandler;
                    if (favoriteClickHandler == null) {
                        favoriteClickHandler = new FavoriteClickHandler();
                        favoriteHandler = favoriteClickHandler;
                    }
                    favoriteClickHandler.value = viewModel;
                    productClickHandler = productHandler;
                    if (productClickHandler == null) {
                        productClickHandler = new ProductClickHandler();
                        productHandler = productClickHandler;
                    }
                    productClickHandler.value = viewModel;
                } else {
                    detail = null;
                    favoriteClickHandler = null;
                    productClickHandler = null;
                }
                int count;
                float rate;
                // A missing detail falls back to count 0 and rating 0.0, so the count shows "0"
                // instead of staying blank.
                if (detail != null) {
                    name = detail.getName();
                    count = detail.getCount();
                    hasItems = detail.getHasItems();
                    imageUrl = detail.getImageUrl();
                    rate = detail.getRating();
                    description = detail.getDescription();
                } else {
                    rate = 0.0F;
                    count = 0;
                    hasItems = false;
                    name = null;
                    imageUrl = null;
                    description = null;
                }
                // For example, a count of 12 becomes "12"; the rating is passed as a Float to the
                // comma-number format string from the view's resources.
                countText = String.valueOf(count);
                rateText = String.format(statusView.getResources()
                        .getString(kr.zalnobex.me.idus.R.string.format_float_number_with_comma), Float.valueOf(rate));
            } else {
                // When only the favorite bit is set these nulls are never applied, because the
                // text and handler block below needs the mask 6.
                hasItems = false;
                rateText = null;
                name = null;
                countText = null;
                imageUrl = null;
                description = null;
                favoriteClickHandler = null;
                productClickHandler = null;
            }
            ObservableBoolean enabled;
            if (viewModel != null) {
                enabled = viewModel.getEnabled();
            } else {
                enabled = null;
            }
            boolean favorite = false;
            // Registering on each pass moves the slot-0 listener to the current model's
            // ObservableBoolean; a null model clears the slot.
            updateRegistration(0, enabled);
            if (enabled != null) {
                // A missing observable counts as not favorite, which gives the outlined icon.
                favorite = enabled.get();
            }
            if (observedFlags != 0L) {
                dirtyFlags |= favorite ? 16L : 8L;
            }
            favoriteDrawable = DrawableUtils.getDrawable(favoriteButton.getContext(),
                    favorite ? kr.zalnobex.me.idus.R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : kr.zalnobex.me.idus.R.drawable.icon_favorite_border_shadow_p5_24dp);
        } else {
            name = null;
            imageUrl = null;
            countText = null;
            productClickHandler = null;
            rateText = null;
            favoriteClickHandler = null;
            description = null;
            favoriteDrawable = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            AppCompatImageView iconView = this.iconView;
            // The same empty-logo drawable is passed twice, with center_crop scaling.
            ViewBindingsKt.bindImage(iconView, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(iconView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.iconView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty),
                    false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, productClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, favoriteButton, favoriteClickHandler);
            TextBindingAdapter.setText(nameView, name);
            // The count text and the visibility of the price and date views all come from the
            // detail; hasItems false hides both views.
            TextBindingAdapter.setText(priceView, countText);
            ViewBindingsKt.bindVisibility(priceView, hasItems);
            ViewBindingsKt.bindVisibility(dateView, hasItems);
            TextBindingAdapter.setText(statusView, rateText);
            // The description is rendered as HTML in countView.
            ViewBindingsKt.bindHtmlContent(countView, description);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Runs for any of the three bits, so a favorite toggle reaches this line even though
            // the block above is skipped.
            favoriteButton.setImageDrawable(favoriteDrawable);
        }
    }

    // Listener Stub Implementations
    public static final class FavoriteClickHandler implements Function0 {
        /**
         * Set by executeBindings before the listener is attached, and read when the button is
         * clicked.
         */
        public TrialDetail value;

        @Override
        public final Object invoke() {
            TrialDetail value = this.value;
            // Reports the whole model to its status listener as a product click.
            value.getStatus().onEntityUpdated(new TrendKeywordEvent.TrendProductClicked(value));
            return null;
        }
    }

    public static final class ProductClickHandler implements Function0 {
        public TrialDetail value;

        @Override
        public final Object invoke() {
            TrialDetail value = this.value;
            EntityEventListener status = value.getStatus();
            // The brand comes from the nested detail, while the title, date, code and id come from
            // the model itself.
            String brand = value.getDetail().getBrand();
            String title = value.getTitle();
            String date = value.getDate();
            String code = value.getCode();
            int id = value.getId();
            status.onEntityUpdated(new TrendKeywordEvent.TrendKeywordSearchEvent(brand, id, title, date, code));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; other ids return false.
        if (115 == variableId) {
            setViewModel((TrialDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
