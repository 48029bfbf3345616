/*
 * Binds a product card to a RelatedProductItem. setViewModel stores the item and marks it dirty,
 * and executeBindings later pushes its image, name, favorite icon and two click actions onto the
 * views. A dirtyFlags word, guarded by synchronizing on the binding, records what changed: 0x1 for
 * the item's isWished observable, 0x2 for the item itself and 0x4 for a full invalidate. The
 * wished observable is registered under local field 0, so toggling it reaches onFieldChange and
 * redraws only the favorite icon. The two nested Function0 classes hold the current item and turn
 * a tap into an event-logger action.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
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

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import app.home.action.HomeAction;
import relatedproduct.RelatedProductItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FavoriteCardBinding2 extends ProfileImageBinding4 {

    /**
     * Maps the main image card's view id to slot 5 of the six-slot bindings array built in the
     * public constructor.
     */
    public static final SparseIntArray sparseViewIds = new SparseIntArray();
    /**
     * Created lazily on the first bind with a non-null item and reused afterwards, with only its
     * value swapped on each bind.
     */
    public WishClickAction wishClickListener;
    public ImageClickAction itemClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    public final AppCompatImageButton favoriteButton;
    public final ImpressionBoundView impressionView;

    static {
        sparseViewIds.put(R.id.cv_main_image, 5);
    }

    public FavoriteCardBinding2(DataBindingComponent bindingComponent, View root) {
        // The six slots are: 0 root layout, 1 image, 2 favorite button, 3 name text, 4 impression
        // view, 5 main image card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sparseViewIds));
    }

    private FavoriteCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The name text view in slot 3 goes to the parent, which exposes it as nameView.
        super(bindingComponent, root, (AppCompatTextView) bindings[3]);
        CardView mainImageCard = (CardView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.impressionView = (ImpressionBoundView) bindings[4];
        this.impressionView.setTag(null);
        this.nameView.setTag(null);
        // setRootTag ties the root view back to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 alone still reaches every update block, because
            // both masks 0x6 and 0x7 contain it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 of local field 0 marks bit 0x1 and returns true to request a rebind. Any
        // other combination is ignored and returns false.
        if (localFieldId == 0) {
            ObservableBoolean flag = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(RelatedProductItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 115 is the same id setVariable accepts, so observers of this binding learn
        // that the view model changed.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Take the flags and clear them under the lock, so a change arriving during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RelatedProductItem viewModel = this.viewModel;
        // 0x7 covers all three input bits, so the wished state and icon are recomputed whenever
        // anything changed.
        long changed = dirtyFlags & 0x7L;
        boolean viewModelWishedGet = false;
        boolean viewModelHasName = false;
        ObservableBoolean wished = null;
        ImageClickAction itemClickListener = null;
        WishClickAction wishClickListener;
        String viewModelName;
        Drawable favoriteDrawable;
        String viewModelImageUrl;

        if (changed != 0L) {
            // This runs only on an item change or a full invalidate; it reads the URL and name and
            // points the reusable click actions at the current item. Example: the user toggles
            // wished, onFieldChange sets 0x1, and 0x1 & 0x6 is 0. This read is skipped, the
            // matching apply block below is skipped too, and only the icon is redrawn.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                    wishClickListener = this.wishClickListener;
                    if (wishClickListener == null) {
                        wishClickListener = new WishClickAction();
                        this.wishClickListener = wishClickListener;
                    }
                    wishClickListener.value = viewModel;
                    viewModelName = viewModel.name;
                    itemClickListener = this.itemClickListener;
                    if (itemClickListener == null) {
                        itemClickListener = new ImageClickAction();
                        this.itemClickListener = itemClickListener;
                    }
                    itemClickListener.value = viewModel;
                } else {
                    // A null item makes the listeners and texts null, which clears the click
                    // handlers and the name on the views.
                    itemClickListener = null;
                    viewModelImageUrl = null;
                    wishClickListener = null;
                    viewModelName = null;
                }
                // A null or empty name gives false, which hides the name view. A name such as
                // "Mug" has length 3 and gives true.
                viewModelHasName = (viewModelName != null ? viewModelName.length() : 0) > 0;
            } else {
                itemClickListener = null;
                viewModelImageUrl = null;
                wishClickListener = null;
                viewModelName = null;
            }
            // isWished is read from the item even on a wished-only pass, because bit 0x1 comes
            // from that observable.
            if (viewModel != null) {
                wished = viewModel.isWished;
            }

            // Registering under id 0 routes later isWished changes to onFieldChange. Passing null
            // drops the earlier registration, for example after the item becomes null.
            updateRegistration(0, wished);

            if (wished != null) {
                viewModelWishedGet = wished.get();
            }

            if (changed != 0L) {
                dirtyFlags |= viewModelWishedGet ? 0x10L : 0x8L;
            }

            // The filled icon is used when wished and the outline icon otherwise; a missing item
            // or observable counts as not wished.
            favoriteDrawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(),
                    viewModelWishedGet ? R.drawable.icon_favorite_fill_shadow_p_5
                    : R.drawable.icon_favorite_border_shadow_p_5);
        } else {
            favoriteDrawable = null;
            wishClickListener = null;
            viewModelName = null;
            viewModelImageUrl = null;
        }
        if ((dirtyFlags & 0x6L) != 0L) {

            // Tapping the whole card runs the link action, and the favorite button runs the wish
            // action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemClickListener);
            AppCompatImageView imageView = this.imageView;
            // The same placeholder drawable is passed for both drawable arguments.
            ViewBindingsKt.loadImage(imageView, viewModelImageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, wishClickListener);
            // The impression view receives the item itself, including null.
            this.impressionView.setImpressionTrackable(viewModel);
            TextBindingAdapter.setText(this.nameView, viewModelName);
            ViewBindingsKt.bindVisibility(this.nameView, viewModelHasName);
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
    }

    public static final class WishClickAction implements Function0 {

        public RelatedProductItem value;

        @Override
        public final Object invoke() {
            RelatedProductItem item = value;
            // Assumes value and its eventLogger are non-null. The action is only installed once a
            // view model is set.
            item.getEventLogger().onEntityUpdated(new HomeAction.ContentAction.ProductSaveAction(item));
            return null;
        }
    }

    public static final class ImageClickAction implements Function0 {

        /**
         * Holds the item from the latest bind. invoke reads it at tap time, so a rebound card
         * reports its new item.
         */
        public RelatedProductItem value;

        @Override
        public final Object invoke() {
            RelatedProductItem item = value;
            // Reports a product-link action through the item's event logger, and returns null
            // because Function0 must return a value.
            item.getEventLogger().onEntityUpdated(new HomeAction.ContentAction.ProductLinkAction(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RelatedProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
