/*
 * Binds a card to a CardModel: an image, a label and a favorite icon, with the icon kept in step
 * with the model's observable favorite flag. setModel, invalidateAll and favorite changes set bits
 * in dirtyFlags. executeBindings takes and clears them and re-registers the favorite field. It
 * then rebinds the whole card, or swaps just the icon drawable when only the favorite changed.
 * Clicks on the card and on the favorite icon run two reusable Function0 actions that post
 * showroom events, built from the model, to its event notifier.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.event3.EntityEventListener;
import app.filter.ShopTemplateEvent;
import giftcard.CardModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType;
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType;
import shopitem.EngravingStyle;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CardImageBinding6 extends CardImageBinding5 {

    public final AppCompatImageView favoriteIcon;

    /**
     * Starts with every bit set and is replaced with 4 by the constructor's call to invalidateAll.
     */
    public long dirtyFlags = -1L;

    /**
     * Created on the first bind that has a model, then pointed at each later model; it is attached
     * to the favorite icon, while clickAction is attached to the card.
     */
    public DetailClickAction bindingAction;
    public CategoryClickAction clickAction;

    public CardImageBinding6(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the card at 0, the image at 1, the label at 2 and the favorite
        // icon at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardImageBinding6(DataBindingComponent bindingComponent, View root, Object[] binding) {
        super(bindingComponent, root, (CardView) binding[0], (AppCompatImageView) binding[1], (AppCompatTextView) binding[2]);
        this.card.setTag(null);
        this.image.setTag(null);
        AppCompatImageView favorite8 = (AppCompatImageView) binding[3];
        this.favoriteIcon = favorite8;
        favorite8.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setModel(CardModel gridItemModel) {
        this.model = gridItemModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CardModel cardModel = this.model;
        // 0x1: favorite flag changed, 0x2: model changed, 0x4: full rebind
        long modelOrFavoriteDirty = dirtyFlag & 7L;
        CategoryClickAction categoryAction = null;
        String imageUrl;
        DetailClickAction detailAction;
        String labelText;
        Drawable drawable4;

        if (modelOrFavoriteDirty != 0L) {
            // Only bit 2 or 4 (new model or full rebind) refreshes the actions. A favorite-only
            // pass (bit 1) leaves both null, but in that case the block that attaches them is
            // skipped as well.
            if ((dirtyFlag & 6L) != 0L && cardModel != null) {
                detailAction = this.bindingAction;
                if (detailAction == null) {
                    detailAction = new DetailClickAction();
                    this.bindingAction = detailAction;
                }
                detailAction.value = cardModel;
                categoryAction = this.clickAction;
                if (categoryAction == null) {
                    categoryAction = new CategoryClickAction();
                    this.clickAction = categoryAction;
                }
                categoryAction.value = cardModel;
            } else {
                detailAction = null;
                categoryAction = null;
            }

            EngravingStyle style = (cardModel != null ? cardModel.style : null);
            ObservableBoolean favoriteField = (style != null ? style.favorite : null);

            boolean fieldBoolean8 = false;
            // Points local field 0 at the current model's favorite field, or clears it when there
            // is none, so onFieldChange only hears changes from the bound model.
            this.updateRegistration(0, favoriteField);
            if (favoriteField != null) {
                fieldBoolean8 = favoriteField.get();
            }

            if (modelOrFavoriteDirty != 0L) {
                // Example: favorite true sets bit 16 and false sets bit 8; neither bit is read
                // again in this method.
                dirtyFlag |= fieldBoolean8 ? 16L : 8L;
            }

            // Computed on every dirty pass, including favorite-only ones; false, or no field at
            // all, picks the border icon.
            drawable4 = DrawableUtils.getDrawable(this.favoriteIcon.getContext(),
                    fieldBoolean8 ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            if ((dirtyFlag & 6L) != 0L && style != null) {
                labelText = style.text;
                imageUrl = style.imageUrl;
            } else {
                labelText = null;
                imageUrl = null;
            }
        } else {
            detailAction = null;
            labelText = null;
            drawable4 = null;
            imageUrl = null;
        }


        // Example: a favorite toggle alone leaves the flags at 1, so this block is skipped and
        // only the drawable below is set, without reloading the image or resetting listeners.
        if ((dirtyFlag & 6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.card, categoryAction);
            ViewBindingsKt.loadImage(this.image, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteIcon, detailAction);
            ViewBindingsKt.setNonBreakingText(this.label, labelText);
        }
        // Any of bits 1, 2 or 4 updates the icon, so a new model, a full rebind and a favorite
        // change all refresh it.
        if ((dirtyFlag & 7L) != 0L) {
                favoriteIcon.setImageDrawable(drawable4);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops pending bits 1 and 2, which a full rebind covers anyway.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            // Local field 0 is the favorite ObservableBoolean registered in executeBindings.
            return isFavorite((ObservableBoolean) obj, fieldId);
        }
        return false;
    }

    private boolean isFavorite(ObservableBoolean observableBoolean, int fieldId) {
        // Field id 0 means the whole observable changed; any other id returns false, so no rebind
        // is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that the binding is dirty and must be rebound.
        return true;
    }

    /**
     * Card click. invoke reads value.style, so it needs a model with a non-null style. It posts
     * ShowroomSelected with the product uuid, title, grid showroom type, position, count,
     * timestamp, rank and style title.
     */
    public static final class CategoryClickAction implements Function0 {
        public CardModel value;

        @Override
        public final Object invoke() {
            CardModel item = value;
            EngravingStyle style;
            item.eventNotifier.onEntityUpdated(new ShopTemplateEvent.ShowroomSelection.ShowroomSelected((style = item.style).getProductUuid(), item.title, ShowroomType.grid, item.position, item.count, item.timestamp, item.rank, style.title));

            return null;
        }
    }
    /**
     * Favorite-icon click. invoke needs value.shopTemplate to be non-null. It posts ShowroomItem
     * with the template type, the style itself, the grid type and the model's position, count,
     * timestamp and rank values.
     */
    public static final class DetailClickAction implements Function0 {
        public CardModel value;

        @Override
        public final Object invoke() {
            CardModel item = value;
            EntityEventListener eventNotifier = item.eventNotifier;
            ZalnoTraTemplateType templateType = item.shopTemplate.templateType;
            EngravingStyle style = item.style;
            String title = item.title;
            ShowroomType grid = ShowroomType.grid;
            int position = item.position;
            int count = item.count;
            int timestamp = item.timestamp;
            int rank = item.rank;
            String styleTitle = style.title;
            eventNotifier.onEntityUpdated(new ShopTemplateEvent.ShopItemAction.ShowroomItem(templateType, style, title, grid, position, timestamp, count, rank, styleTitle));
            return null;

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setModel((CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
