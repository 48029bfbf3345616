/*
 * Binds one product list row from an Item2. Its productState supplies a title string, a shipping
 * text used as the icon's image source, a thumbnail state with a member serial and a rank, and an
 * observable selected flag that picks the favorite icon. Setting the item, or a change to that
 * flag, sets bits in dirtyFlags. executeBindings clears those bits under the lock and updates only
 * the affected views. Two reusable actions send Wishlist Add and Remove events to the item's view
 * model; they are attached to the favorite image and to the row.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.ui.ProductItemState;
import productevent.ProductEvent;
import productlist.Item2;
import app.profile.ProfileSummary;
import textutils.TextBindingAdapter;
import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

public final class ProductItemBinding10 extends OptionBinding2 {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slots 7 and 8 hold the image card and the sale price views so mapBindings can skip past
        // them; no field here keeps them.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cv_image, 7);
        VIEW_IDS.put(R.id.tv_sales_price_won, 8);
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView thumbImage;
    public final ImpressionBoundView impressionView;
    public ProductItemBinding10.LikeAction favoriteClickAction;
    public ProductItemBinding10.UnlikeAction unfavoriteClickAction;

    /**
     * Bit 1 is the selected flag, bit 2 a new item and bit 4 full invalidation.
     */
    public long dirtyFlags;


    public ProductItemBinding10(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ProductItemBinding10(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Slots: 0 row layout, 1 icon, 2 favorite image, 3 to 5 text views, 6 impression view.
        super(root, ((AppCompatImageView) bindings[1]), ((AppCompatTextView) bindings[4]), ((AppCompatTextView) bindings[5]), ((AppCompatTextView) bindings[3]), bindingComponent);
        // invalidateAll at the end overwrites this with bit 4.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbImage = (AppCompatImageView) bindings[2];
        this.thumbImage.setTag(null);
        this.impressionView = (ImpressionBoundView) bindings[6];
        this.impressionView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.price.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(Item2 item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 is in both mask 6 and mask 7, so a new item rebinds the texts, image, actions
            // and favorite icon.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in every mask, so the first pass after this sets every view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    // Marks the matching dirty flag when an observed field changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the selected flag is registered, at local id 0, and its change sets bit 1.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductItemState productState = null;
        LikeAction likeAction = null;
        boolean percentVisible = false;
        String price = null;
        String percentString = null;
        String numberString = null;
        String icon = null;
        Drawable favoriteDrawable = null;
        UnlikeAction unlikeAction = null;
        boolean isFavorite = false;
        Item2 item = this.item;
        // 7 is any bit; a change to the selected flag alone (bit 1) passes this test but not the
        // mask-6 blocks, so it only swaps the favorite drawable.
        if ((dirtyFlags & 7L) != 0L) {
            if (item != null) {
                productState = item.productState;
            }
            ObservableBoolean productStateObject;
            if (productState != null) {
                productStateObject = productState.isSelectedObservable();
            } else {
                productStateObject = null;
            }
            // Points listener slot 0 at the current product state's flag, or clears it when the
            // item or state is null.
            this.updateRegistration(0, productStateObject);
            if (productStateObject != null) {
                isFavorite = productStateObject.get();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (isFavorite) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Selected picks the filled icon, otherwise the outline; a null item or state counts
            // as not selected.
            favoriteDrawable = DrawableUtils.getDrawable(this.thumbImage.getContext(), isFavorite ?
                R.drawable.icon_favorite_fill_shadow_p5_24dp :
                R.drawable.icon_favorite_border_shadow_p5_24dp);
            if ((dirtyFlags & 6L) != 0L) {
                int thumbnailStateRank = 0;
                long thumbnailStateMemberSerial = 0L;
                if (productState != null) {
                    // The state's title string is what later goes into the price view through
                    // setNonBreakingText.
                    price = productState.getTitle();
                }
                ProfileSummary thumbnailState;
                if (productState != null) {
                    thumbnailState = productState.getThumbnailState();
                } else {
                    thumbnailState = null;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (productState != null) {
                        icon = productState.shippingText;
                    }
                }
                if (thumbnailState != null) {
                    thumbnailStateMemberSerial = thumbnailState.getMemberSerial();
                    thumbnailStateRank = thumbnailState.getRank();
                }
                // The member serial goes through a comma-number format string; without a thumbnail
                // state, both serial and rank stay 0.
                numberString = String.format(this.subtitle.getResources().getString(
                    R.string.format_int_number_with_comma),
                    thumbnailStateMemberSerial
                );
                // The rank is formatted with a literal '%' character as the second argument.
                percentString = String.format(this.title.getResources().getString(R.string.product_delivery_percent),
                    thumbnailStateRank, '%'
                );
                // The text shows only for a positive rank: rank 3 shows it, while rank 0 or a
                // missing thumbnail state hides it.
                percentVisible = (thumbnailStateRank > 0);
            }
            if ((dirtyFlags & 6L) != 0L) {
                // For a null item both actions stay null, so the click listeners below are
                // cleared.
                if (item != null) {
                    likeAction = this.favoriteClickAction;
                    if (likeAction == null) {
                        likeAction = new ProductItemBinding10.LikeAction();
                        this.favoriteClickAction = likeAction;
                    }
                    // The actions are reused across binds; only their item reference changes.
                    likeAction.item = item;
                    unlikeAction = this.unfavoriteClickAction;
                    if (unlikeAction == null) {
                        unlikeAction = new ProductItemBinding10.UnlikeAction();
                        this.unfavoriteClickAction = unlikeAction;
                    }
                    unlikeAction.item = item;
                }
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The shipping text is passed as the image source with center crop, the same
            // placeholder for loading and error, and false as the last flag.
            ViewBindingsKt.loadImage(this.icon, icon, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder),
                DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder),
                false
            );
            // A click on the whole row sends Remove, and a click on the favorite image sends Add.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, unlikeAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.thumbImage, likeAction);
            // The item itself goes to the impression view, or null when unset.
            this.impressionView.setImpressionTrackable(item);
            TextBindingAdapter.setText(this.title, percentString);
            ViewBindingsKt.bindVisibility(this.title, percentVisible);
            TextBindingAdapter.setText(this.subtitle, numberString);
            ViewBindingsKt.setNonBreakingText(this.price, price);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Runs on any bit, including a selected-flag change on its own.
            this.thumbImage.setImageDrawable(favoriteDrawable);
        }
    }

    public static final class LikeAction implements Function0 {

        public Item2 item;

        @Override
        public final Object invoke() {
            // Reads item and productState at click time, so the event carries the state bound at
            // that moment; this class attaches the action only after setting item.
            this.item.viewModel.onEntityUpdated(new ProductEvent.Wishlist.Add(this.item.productState));
            return null;
        }
    }

    public static final class UnlikeAction implements Function0 {

        public Item2 item;

        @Override
        public final Object invoke() {
            // Same as LikeAction, but sends a Remove event.
            this.item.viewModel.onEntityUpdated(new ProductEvent.Wishlist.Remove(this.item.productState));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is taken; a value that is not an Item2 throws ClassCastException.
        if (115 == variableId) {
            setItem((Item2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
