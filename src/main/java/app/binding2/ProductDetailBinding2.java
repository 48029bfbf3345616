/*
 * Binds a ProductItemState to a product card: image, several texts, the visibility of some parts
 * and a favorite icon. Most values come from the item's plain getters. Two observable flags,
 * isImageOnly and the selection flag, are registered so that a change in either refreshes only the
 * root layout visibility or the favorite drawable. Taps on the card root and the favorite button
 * go through two ClickHandler ids into handleClick, which forwards them to the item. Each setter
 * or flag change sets a bit in dirtyFlags and requests a rebind, and executeBindings applies only
 * the groups those bits cover.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;

import clicks.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import app.product.ui.ProductItemState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductDetailBinding2 extends DetailCardBinding implements ClickHandler.ClickListener {
    /**
     * Maps the two views that have ids but no expressions to slots 9 and 10 of the 11 bound views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 is an isImageOnly change, bit 2 a selection change, bit 4 a new item and bit 8 a full
     * refresh; 16 and 32 record which favorite drawable was picked.
     */
    public long dirtyFlags;
    public final ConstraintLayout cardRoot;
    public final AppCompatImageButton favoriteButton;
    public final Group soldOutGroup;
    public final ClickHandler favoriteListener;
    public final ClickHandler buyListener;

    static {
        viewIdMap.put(R.id.cv_product_image, 9);
        viewIdMap.put(R.id.tv_sales_price_won, 10);
    }

    public ProductDetailBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 11, null, viewIdMap));
    }

    private ProductDetailBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (ConstraintLayout) objArr[3], (AppCompatImageView) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[4]);
        // The image card and the won label are read only to complete the mapping and are not kept
        // in fields.
        CardView productImageCard = (CardView) objArr[9];
        AppCompatTextView salesPriceWonView = (AppCompatTextView) objArr[10];
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.cardRoot = (ConstraintLayout) objArr[0];
        this.cardRoot.setTag(null);
        this.favoriteButton = (AppCompatImageButton) objArr[2];
        this.favoriteButton.setTag(null);
        this.soldOutGroup = (Group) objArr[7];
        this.soldOutGroup.setTag(null);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 tell handleClick which view was tapped.
        this.favoriteListener = new ClickHandler(this, 1);
        this.buyListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // app.binding2.DetailCardBinding
    public final void setItem(ProductItemState productItemState) {
        this.item = productItemState;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles local field 0, isImageOnly; only field id 0 marks bit 1.
     */
    public final boolean onChangeFlagBit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(int action) {
        // Id 1, from the card root, calls postBuyClick, and id 2, from the favorite button, calls
        // postItemClick; with a null item, neither does anything.
        if (action != 1) {
            if (action == 2) {
                ProductItemState productItemState = this.item;
                if (productItemState != null) {
                    productItemState.postItemClick();
                    return;
                }
            }
        } else {
            ProductItemState productItemState = this.item;
            if (productItemState != null) {
                productItemState.postBuyClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItemState productItemState = this.item;
        boolean flag2 = false;
        boolean flag4;
        boolean flag;
        String title;
        boolean flag3;
        String priceStr;
        String formatFloatNumberWithComma;
        String imageUrl;
        Drawable favoriteDrawable;
        String deliveryPercentStr;
        // 15 covers every bit that can change a view here; with none of them set, nothing is
        // computed.
        if ((15 & dirty) != 0) {
            // Texts and plain values are recomputed only for a new item or a full refresh; flags 1
            // or 2 alone leave them null but also skip the block that applies them.
            if ((dirty & 12) != 0) {
                float price;
                int deliveryPercent;
                float rating;
                if (productItemState != null) {
                    imageUrl = productItemState.getImageUrl();
                    flag4 = productItemState.isImageShown();
                    flag = productItemState.getHasReview();
                    price = productItemState.getDiscountRate();
                    deliveryPercent = productItemState.getRatingCount();
                    title = productItemState.getTitle();
                    rating = productItemState.getRating();
                    flag3 = productItemState.getHasRating();
                } else {
                    // With a null item, the zero defaults are still formatted, so the texts show a
                    // price of 0, a count of 0 with a percent sign and a rating of 0.
                    price = 0.0f;
                    rating = 0.0f;
                    flag4 = false;
                    flag = false;
                    deliveryPercent = 0;
                    flag3 = false;
                    imageUrl = null;
                    title = null;
                }
                // getDiscountRate is cast to long before formatting, so 12.7 becomes 12.
                priceStr = String.format(this.badgeView.getResources().getString(R.string.format_price_and_currency_unit), IDusCommonUtil.formatPrice((long) price));
                // Formats getRatingCount with a '%' character argument; for example, 40 fills the
                // resource string with 40 and %.
                deliveryPercentStr = String.format(this.titleView.getResources().getString(R.string.product_delivery_percent), Integer.valueOf(deliveryPercent), Character.valueOf('%'));
                formatFloatNumberWithComma = String.format(this.priceView.getResources().getString(R.string.format_float_number_with_comma), Float.valueOf(rating));
            } else {
                flag4 = false;
                flag = false;
                flag3 = false;
                imageUrl = null;
                priceStr = null;
                deliveryPercentStr = null;
                title = null;
                formatFloatNumberWithComma = null;
            }
            boolean isLiked;
            // 13 covers an isImageOnly change, a new item or a full refresh.
            if ((dirty & 13) != 0) {
                ObservableBoolean isImageOnly = productItemState != null ? productItemState.isImageOnly() : null;
                isLiked = false;
                updateRegistration(0, isImageOnly);
                // flag2 is the inverse of isImageOnly; a null flag counts as false, so flag2
                // becomes true.
                flag2 = !(isImageOnly != null ? isImageOnly.get() : false);
            } else {
                isLiked = false;
                flag2 = false;
            }
            // 14 covers a selection change, a new item or a full refresh.
            long selectedDirty = dirty & 14;
            if (selectedDirty != 0) {
                ObservableBoolean isSelected = productItemState != null ? productItemState.isSelectedObservable() : null;
                // Registered as local field 1, which onFieldChange maps to bit 2.
                updateRegistration(1, isSelected);
                if (isSelected != null) {
                    isLiked = isSelected.get();
                }
                if (selectedDirty != 0) {
                    dirty |= isLiked ? 32 : 16;
                }
                // A true selection flag picks the filled favorite icon; otherwise the bordered one
                // is used.
                favoriteDrawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(),
                        isLiked ? R.drawable.icon_favorite_fill_shadow_p_5 : R.drawable.icon_favorite_border_shadow_p_5);
            } else {
                favoriteDrawable = null;
            }
        } else {
            flag4 = false;
            flag = false;
            flag3 = false;
            favoriteDrawable = null;
            priceStr = null;
            title = null;
            formatFloatNumberWithComma = null;
            deliveryPercentStr = null;
            imageUrl = null;
        }
        if ((13 & dirty) != 0) {
            ViewBindingsKt.bindVisibility(this.rootLayout, flag2);
        }
        if ((dirty & 12) != 0) {
            Context context2 = this.imageView.getContext();
            int i2 = R.drawable.ic_logo_empty;
            ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(context2, i2), DrawableUtils.getDrawable(this.imageView.getContext(), i2), false);
            // The visibility of soldOutGroup follows getHasRating.
            ViewBindingsKt.bindVisibility(this.soldOutGroup, flag3);
            TextBindingAdapter.setText(this.titleView, deliveryPercentStr);
            ViewBindingsKt.bindVisibility(this.titleView, flag4);
            TextBindingAdapter.setText(this.badgeView, priceStr);
            ViewBindingsKt.bindVisibility(this.badgeView, flag);
            TextBindingAdapter.setText(this.priceView, formatFloatNumberWithComma);
            TextBindingAdapter.setText(this.subtitleView, title);
        }
        // These listeners never change, so they are attached only on a full refresh.
        if ((8 & dirty) != 0) {
            this.cardRoot.setOnClickListener(this.favoriteListener);
            this.favoriteButton.setOnClickListener(this.buyListener);
        }
        if ((dirty & 14) != 0) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the selection flag and sets bit 2; local field 0 is isImageOnly and
        // goes through onChangeFlagBit; in both, only field id 0 counts.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) object;
        return onChangeFlagBit(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the item, is accepted.
        if (115 == variableId) {
            setItem((ProductItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
