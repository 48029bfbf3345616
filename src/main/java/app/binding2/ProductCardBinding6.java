/*
 * Binds a ProfileBadge into a product card: an image, a colored card that can be hidden, a
 * description, percentage and count texts, a title, and a favorite button whose icon follows a
 * selection flag. Two kinds of change feed executeBindings. setViewModel and invalidateAll set
 * bits 1 and 2 and rebind the whole card. The ObservableBoolean from the badge's ProductItemState
 * sets bit 0 through onFieldChange and only swaps the favorite icon. The card root, the title and
 * the favorite button dispatch RisingArtistClick or RisingArtistFavoriteClick actions to the
 * badge's stats, through two lazily created handlers that every full bind re-points at the current
 * badge.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.ui.ProductItemState;
import app.profile.ProfileSummary;
import app.profile.summary.ProfileBadge;
import app.search.state.ProductAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ProductCardBinding6 extends ProductSummaryBindingBase {

    /**
     * Places untagged views by id: cv_image goes to slot 8 and tv_sales_price_won to slot 9 of the
     * mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Both handlers are created once and reused; a full bind only updates the badge they read.
     */
    public OnProductClick productHandler;

    public OnFavoriteClick favoriteHandler;

    // Bit 0: selection state changed, bit 1: view model changed, bit 2: full rebind requested.
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final CardView cardView;

    public final AppCompatTextView descriptionText;

    public final AppCompatImageButton favoriteButton;

    static {
        sViewsWithIds.put(R.id.cv_image, 8);
        sViewsWithIds.put(R.id.tv_sales_price_won, 9);
    }

    public static final class OnProductClick implements Function0 {

        public ProfileBadge value;

        @Override
        public final Object invoke() {
            ProfileBadge badge = this.value;
            // Forwards the badge's icon, id, label, count, level and link as one
            // RisingArtistClick; value must already have been set by a bind.
            badge.getStats().dispatch(new ProductAction.RisingArtistClick(badge.getIcon(), badge.getId(), badge.getLabel(), badge.getCount(), badge.getLevel(), badge.getLink()));
            return null;
        }
    }

    public static final class OnFavoriteClick implements Function0 {

        public ProfileBadge value;

        @Override
        public final Object invoke() {
            ProfileBadge badge = this.value;
            // Sends the same fields as the product click except the label, as a
            // RisingArtistFavoriteClick.
            badge.getStats().dispatch(new ProductAction.RisingArtistFavoriteClick(badge.getIcon(), badge.getId(), badge.getCount(), badge.getLevel(), badge.getLink()));
            return null;
        }
    }

    public ProductCardBinding6(DataBindingComponent component, View view) {
        // Uses ten slots: the tagged views fill 0 to 7, and the id table adds 8 and 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private ProductCardBinding6(DataBindingComponent component, View view, Object[] objArr) {
        // The base receives the image (slot 1), the texts in slots 6, 7 and 5, and the component.
        super(view, ((AppCompatImageView) objArr[1]), ((AppCompatTextView) objArr[6]), ((AppCompatTextView) objArr[7]), (AppCompatTextView) objArr[5], component);
        CardView imageCard = (CardView) objArr[8];
        AppCompatImageView image = (AppCompatImageView) objArr[1];
        AppCompatTextView first = (AppCompatTextView) objArr[6];
        AppCompatTextView second = (AppCompatTextView) objArr[7];
        AppCompatTextView priceWon = (AppCompatTextView) objArr[9];
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) objArr[2];
        this.cardView.setTag(null);
        this.descriptionText = (AppCompatTextView) objArr[3];
        this.descriptionText.setTag(null);
        this.favoriteButton = (AppCompatImageButton) objArr[4];
        this.favoriteButton.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvFourth.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        long count;
        // Flags are read and cleared under the lock, so a selection change or a new badge arriving
        // mid-bind raises fresh bits for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            count = 0L;
            this.mDirtyFlags = 0L;
        }
        ProfileBadge model = this.finalViewModel;
        // Any of the three bits means there is something to compute; narrower masks later decide
        // which views get written.
        long anyChanged = flags & 7L;
        ProfileSummary summary = null;
        OnProductClick productClick = null;
        SpannableStringBuilder description;
        OnFavoriteClick favoriteClick;
        boolean cardVisible;
        Drawable favoriteDrawable;
        String percentText;
        String title;
        String imageUrl;
        boolean percentVisible;
        String countText;
        int cardColor;
        if (anyChanged != 0) {
            // Mask 6 covers a new badge or a full rebind. A selection-only change (flags 1) skips
            // this block and leaves handlers, color and visibility at null, 0 or false, but those
            // are not written to views in that case.
            if ((flags & 6L) != 0 && model != null) {
                description = model.getDescription();
                productClick = this.productHandler;
                if (productClick == null) {
                    productClick = new OnProductClick();
                    this.productHandler = productClick;
                }
                productClick.value = model;
                favoriteClick = this.favoriteHandler;
                if (favoriteClick == null) {
                    favoriteClick = new OnFavoriteClick();
                    this.favoriteHandler = favoriteClick;
                }
                favoriteClick.value = model;
                cardColor = model.getColor();
                cardVisible = model.getActive();
            } else {
                cardColor = 0;
                cardVisible = false;
                description = null;
                productClick = null;
                favoriteClick = null;
            }
            // The selection observable is resolved even on a selection-only pass, because the icon
            // depends on it.
            ProductItemState state;
            if (model != null) {
                state = model.getIcon();
            } else {
                state = null;
            }
            ObservableBoolean isSelected;
            if (state != null) {
                isSelected = state.isSelectedObservable();
            } else {
                isSelected = null;
            }
            // Registers the observable in local slot 0 so its changes reach onFieldChange;
            // registering null, when there is no badge or state, drops any previous listener.
            updateRegistration(0, isSelected);
            boolean selected;
            if (isSelected != null) {
                selected = isSelected.get();
            } else {
                selected = false;
            }
            if (anyChanged != 0) {
                flags |= selected ? 16L : 8L;
            }
            // A selected state picks the filled favorite icon and an unselected one the bordered
            // icon; with no observable the icon is the bordered one.
            favoriteDrawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(),
                    selected ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            // Title, image and numbers come from the ProductItemState and its ProfileSummary; a
            // missing state or summary leaves the count and percentage at 0.
            if ((flags & 6L) != 0) {
                if (state != null) {
                    title = state.getTitle();
                    summary = state.getThumbnailState();
                    imageUrl = state.getImageUrl();
                } else {
                    title = null;
                    imageUrl = null;
                }
                int deliveryPercent;
                if (summary != null) {
                    count = summary.getMemberSerial();
                    deliveryPercent = summary.getRank();
                } else {
                    deliveryPercent = 0;
                }
                // Formats the member serial with the format_int_number_with_comma resource; a
                // missing summary formats 0.
                countText = String.format(this.tvSecond.getResources().getString(R.string.format_int_number_with_comma), Long.valueOf(count));
                // The rank goes through the product_delivery_percent pattern with a literal '%',
                // and the line shows only for a rank above 0: rank 7 shows it, rank 0 hides it.
                percentText = String.format(this.tvFirst.getResources().getString(R.string.product_delivery_percent), Integer.valueOf(deliveryPercent), Character.valueOf('%'));
                percentVisible = deliveryPercent > 0;
            } else {
                percentVisible = false;
                countText = null;
                percentText = null;
                title = null;
                imageUrl = null;
            }
        } else {
            percentVisible = false;
            countText = null;
            percentText = null;
            title = null;
            favoriteDrawable = null;
            description = null;
            favoriteClick = null;
            imageUrl = null;
            cardVisible = false;
            cardColor = 0;
        }
        // Every view except the favorite icon is written only on a new badge or a full rebind. For
        // example, when the selection flips, onFieldChange sets flags to 1, this block is skipped,
        // and only the icon below changes.
        if ((flags & 6L) != 0) {
            AppCompatImageView view = this.imageView;
            ViewBindingsKt.loadImage(view, imageUrl, "center_crop", DrawableUtils.getDrawable(view.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
            // The same product handler serves the card root and the title text, so both taps send
            // RisingArtistClick.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, productClick);
            // With no badge, color 0 is applied and the card is hidden.
            this.cardView.setCardBackgroundColor(cardColor);
            ViewBindingsKt.bindVisibility(this.cardView, cardVisible);
            TextBindingAdapter.setText(this.descriptionText, description);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClick);
            TextBindingAdapter.setText(this.tvFirst, percentText);
            ViewBindingsKt.bindVisibility(this.tvFirst, percentVisible);
            TextBindingAdapter.setText(this.tvSecond, countText);
            TextBindingAdapter.setText(this.tvFourth, title);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvFourth, productClick);
        }
        // Mask 7 includes bit 0, so the icon updates on selection changes as well as on full
        // binds.
        if ((flags & 7L) != 0) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both the 6 and the 7 masks, so one bit forces every view to be
            // rewritten.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fetching, Object threshold, int count) {
        // Local slot 0 is the registered selection observable. A change there with property id 0
        // marks bit 0 and returns true, so the framework schedules a rebind.
        if (fetching == 0) {
            ObservableBoolean isSelected = (ObservableBoolean) threshold;
            if (count == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ProfileBadge badge) {
        this.finalViewModel = badge;
        synchronized (this) {
            // Bit 1 passes the 6 mask, so a new badge rebinds every view and re-registers its
            // selection observable.
            this.mDirtyFlags |= 2;
        }
        // Announces the change under id 115, the only id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ProfileBadge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
