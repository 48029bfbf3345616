/*
 * Binds a product card with an image, title, category label and favorite button to a
 * ProductBadgeInfo, and sends taps on the card, label and button to that item's tracking listener.
 * setViewData stores the data and sets bit 2 of dirtyFlags, invalidateAll sets bit 4, and a change
 * of the observed selected flag sets bit 1 through onFieldChange. executeBindings later uses those
 * bits: bits 2 and 4 rebind every mapped view, while any of the three bits refreshes the favorite
 * icon. The two nested Function0 classes are reused across binds; only their viewData is replaced.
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

import app.product.group.ProductBadgeInfo;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import app.home.action.HomeAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.main.TemplateType;
import jt0.BaseItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FavoriteCardBinding extends ImageTextBinding4 {
    public final CardView imageCard;
    public final AppCompatImageButton favoriteButton;

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    /**
     * Created on the first pass that has data and reused after that; executeBindings only replaces
     * its viewData.
     */
    public FavoriteClickAction favoriteHandler;
    public ItemClickAction itemHandler;
    /**
     * Gives the view with id cv_image slot 6 of the 7-slot bindings array filled by mapBindings.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bit 1: observed selected flag changed; bit 2: viewData set; bit 4: full invalidation. The -1
     * start value is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;


    public FavoriteCardBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_ID_MAP));
    }

    private FavoriteCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 holds the image view and slot 5 the label text view; both go to the superclass,
        // and the code below reaches them as icon and label.
        super(
                view,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[5],
                bindingComponent);
        // The tags used to find views during mapping are cleared once each view is held in a
        // field.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageCard = (CardView) bindings[2];
        this.imageCard.setTag(null);
        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[4];
        this.favoriteButton.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // setViewData is called, with null data.
        invalidateAll();
    }

    @Override
    public final void setViewData(ProductBadgeInfo imageLabelData) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // data.
        this.viewData = imageLabelData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // Flags are copied and reset under the lock, so a bit set by another thread during this
        // pass triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProductBadgeInfo imageLabelData = this.viewData;
        long changed = flags & 7;
        int cardColor = 0;
        ItemClickAction itemClickAction = null;
        SpannableStringBuilder text;
        FavoriteClickAction favoriteClickAction;
        boolean visible;
        Drawable favoriteDrawable;
        String imageUrl;
        String category;
        // Example: setViewData on a clean binding gives flags 2, so every view is rebound and the
        // icon is refreshed. A toggle of the selected flag gives flags 1, so only the favorite
        // drawable is replaced.
        if (changed != 0) {
            int spanCount;
            // Text and click actions are computed only for a new viewData or a full invalidation.
            // With only bit 1 set they stay null, but the block that would apply them also needs
            // bit 2 or 4.
            if ((flags & 6) != 0 && imageLabelData != null) {
                text = imageLabelData.getText();
                favoriteClickAction = this.favoriteHandler;
                if (favoriteClickAction == null) {
                    favoriteClickAction = new FavoriteClickAction();
                    this.favoriteHandler = favoriteClickAction;
                }
                // The reused action reads viewData at tap time, so it must point at the data just
                // bound.
                favoriteClickAction.viewData = imageLabelData;
                itemClickAction = this.itemHandler;
                if (itemClickAction == null) {
                    itemClickAction = new ItemClickAction();
                    this.itemHandler = itemClickAction;
                }
                itemClickAction.viewData = imageLabelData;
                spanCount = imageLabelData.getSpanCount();
                visible = imageLabelData.getVisible();
            } else {
                spanCount = 0;
                visible = false;
                text = null;
                favoriteClickAction = null;
                itemClickAction = null;
            }

            // The selected flag is looked up on every pass with any bit set, including bit 1
            // alone, because it decides the favorite icon.
            BaseItem style = imageLabelData != null ? imageLabelData.getStyle() : null;
            ObservableBoolean selectedState = style != null ? style.getSelectedState() : null;
            // Registers the flag as observed slot 0 and replaces any flag from an earlier
            // viewData. A later change to it arrives in onFieldChange.
            updateRegistration(0, selectedState);

            // Missing data, a missing style or a missing flag counts as not selected, which picks
            // the bordered icon.
            boolean selected = selectedState != null ? selectedState.get() : false;

            if (changed != 0) {
                flags |= selected ? 16L : 8L;
            }

            favoriteDrawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(),
                    selected ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);

            // The style's title becomes the label text and its subtitle the image URL passed to
            // loadImage. Both are null when the style is missing or only bit 1 is set.
            if ((flags & 6) != 0 && style != null) {
                category = style.getTitle();
                imageUrl = style.getSubtitle();
            } else {
                category = null;
                imageUrl = null;
            }
            // The span count from viewData is used as the card background color value, and stays 0
            // when viewData is null.
            cardColor = spanCount;
        } else {
            visible = false;
            category = null;
            favoriteDrawable = null;
            text = null;
            favoriteClickAction = null;
            imageUrl = null;
        }

        // Applies the data values only for bits 2 and 4. With a null viewData, every text, URL and
        // click action here is null, visible is false and the color is 0.
        if ((flags & 6) != 0) {
            AppCompatImageView appCompatImageView = this.icon;
            // The same placeholder drawable is passed for both drawable arguments, with
            // center_crop scaling.
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder), false);
            // The card root and the label share one ItemClickAction, so a tap on either sends the
            // same product order event.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemClickAction);
            this.imageCard.setCardBackgroundColor(cardColor);
            ViewBindingsKt.bindVisibility(this.imageCard, visible);
            TextBindingAdapter.setText(this.titleView, text);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClickAction);
            TextBindingAdapter.setText(this.label, category);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, itemClickAction);
        }

        // Runs on any dirty bit, so a change of the selected flag alone still swaps the icon.
        if ((flags & 7) != 0) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 4 alone already makes executeBindings rebind
            // everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes executeBindings refresh only the favorite drawable.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.cv_image, 6);
    }

    /**
     * Sends a product order event to the item's tracking listener, carrying the style's product
     * UUID and the item's timestamp, title, view type, size, subtitle and link. viewData must be
     * set before a tap, and executeBindings sets it before attaching this action.
     */
    public static final class ItemClickAction implements Function0 {
        public ProductBadgeInfo viewData;

        @Override
        public final Object invoke() {
            EntityEventListener eventNotifier = this.viewData.getTrackingInfo();
            BaseItem style = this.viewData.getStyle();
            long timestamp = this.viewData.getTimestamp();
            String title = this.viewData.getTitle();
            String subtitle = this.viewData.getSubtitle();
            int viewType = this.viewData.getViewType();
            int width = this.viewData.getWidth();
            int height = this.viewData.getHeight();
            String link = this.viewData.getLink();
            eventNotifier.onEntityUpdated(new HomeAction.ProductOrderAction(style.getProductUuid(), timestamp, title, viewType, width, height, subtitle, link));
            return null;

        }
    }

    /**
     * Sends a template action of type RISING_ARTIST to the same tracking listener. It carries the
     * style object, width, height, view type, subtitle, timestamp and link, and every other
     * argument is null.
     */
    public static final class FavoriteClickAction implements Function0 {
        public ProductBadgeInfo viewData;

        @Override
        public final Object invoke() {
            EntityEventListener eventNotifier = this.viewData.getTrackingInfo();
            BaseItem style = this.viewData.getStyle();
            long timestamp = this.viewData.getTimestamp();
            String subtitle = this.viewData.getSubtitle();
            int width = this.viewData.getWidth();
            int viewType = this.viewData.getViewType();
            int height = this.viewData.getHeight();
            String link = this.viewData.getLink();
            eventNotifier.onEntityUpdated(new HomeAction.TemplateAction(TemplateType.RISING_ARTIST, style, width, null, null, null, null, viewType, null, null, null, null, null, null, null, null, subtitle, height, timestamp, link, null, null));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewData((ProductBadgeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
