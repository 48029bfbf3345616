/*
 * Binds a BriveLorCategoryItem to a tile with an image and a favorite button. Bits 0x2 (new item)
 * and 0x4 (invalidate all) reload the image and both click listeners. Bit 0x1 comes from the
 * item's selected-state ObservableBoolean, which executeBindings registers as local field 0 so
 * that onFieldChange can flag it. Any of the three bits picks the filled or outlined favorite icon
 * from that boolean. An image click sends an OpenProduct event to the item's listener, and a
 * button click sends a ShareProduct2 event.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import drawables.DrawableUtils;
import home.discovery.BriveLorCategoryItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.listing.ProductEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FavoriteButtonBinding extends ImageOnlyBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cv_image has an id but no expression and takes index 3 of the four-entry bindings array.
        sViewsWithIds.put(R.id.cv_image, 3);
    }
    /**
     * Each listener is created once and pointed at each new item, so the views keep the same
     * listener objects across rebinds.
     */
    public FavoriteToggleAction mFavoriteListener;
    public FavoriteSelectAction mSelectListener;
    // 0x1: item.expanded, 0x2: item, 0x4: invalidate all
    public long mDirtyFlags = -1L;
    public final AppCompatImageButton mFavorite;

    public FavoriteButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root ConstraintLayout, 1 the image, 2 the favorite button and 3 cv_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FavoriteButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            );
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mFavorite = (AppCompatImageButton) bindings[2];
        this.mFavorite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both the 0x6 and 0x7 masks accept, so
                // the next pass sets the image, the listeners and the icon.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(BriveLorCategoryItem item) {
        // The item is stored before bit 0x2 is set, so the scheduled pass reads it.
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of the bound item
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selected-state boolean registered in executeBindings. Field id 0 is
        // the whole-value change an ObservableBoolean reports; it only sets 0x1 and returns true
        // so a rebind follows.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits under the lock lets a selection change during binding
            // set 0x1 again and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BriveLorCategoryItem viewModel = this.viewModel;
        ObservableBoolean viewModelExpanded = null;
        boolean viewModelExpandedGet = false;
        String imageUrl = null;
        FavoriteToggleAction favoriteListener = null;
        FavoriteSelectAction selectListener = null;
        Drawable mFavoriteAndroidDrawableExpandedMIconFavoriteFillShadowP524dpMFavoriteAndroidDrawableMIconFavoriteBorderShadowP524dp = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Example: a selection toggle alone gives bits 0x1. Since 0x1 & 0x6 = 0, the image
                // and listeners stay as they are, while the 0x7 check below still swaps the icon.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        favoriteListener = mFavoriteListener;
                        if (favoriteListener == null) {
                            favoriteListener = new FavoriteToggleAction();
                            mFavoriteListener = favoriteListener;
                        }
                        favoriteListener.item = viewModel;
                        selectListener = mSelectListener;
                        if (selectListener == null) {
                            selectListener = new FavoriteSelectAction();
                            mSelectListener = selectListener;
                        }
                        selectListener.item = viewModel;
                        imageUrl = viewModel.getImageUrl();
                }
                // The state is read on every pass, so binding a new item moves registration slot 0
                // to that item's boolean. A null item or null state registers nothing, and the
                // outlined icon is shown.
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getSelectedState();
                }
                updateRegistration(0, viewModelExpanded);

                if (viewModelExpanded != null) {
                    viewModelExpandedGet = viewModelExpanded.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelExpandedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // true picks the filled shadow icon and false the outlined one.
            if(viewModelExpandedGet) {
                    mFavoriteAndroidDrawableExpandedMIconFavoriteFillShadowP524dpMFavoriteAndroidDrawableMIconFavoriteBorderShadowP524dp = DrawableUtils.getDrawable(mFavorite.getContext(), R.drawable.icon_favorite_fill_shadow_p5_24dp);
            }
            else {
                    mFavoriteAndroidDrawableExpandedMIconFavoriteFillShadowP524dpMFavoriteAndroidDrawableMIconFavoriteBorderShadowP524dp = DrawableUtils.getDrawable(mFavorite.getContext(), R.drawable.icon_favorite_border_shadow_p5_24dp);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
            // The image gets the select action and the button the favorite action, each with a 0
            // ms delay passed to the throttled listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, selectListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mFavorite, favoriteListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so the icon follows both new items and selection
            // changes.
            this.mFavorite.setImageDrawable(mFavoriteAndroidDrawableExpandedMIconFavoriteFillShadowP524dpMFavoriteAndroidDrawableMIconFavoriteBorderShadowP524dp);
        }
    }

    /**
     * Favorite button callback. It sends a ProductEvent.ShareProduct2 for the bound item to that
     * item's listener, which must be non-null when the button is clicked.
     */
    public static final class FavoriteToggleAction implements Function0 {
        public BriveLorCategoryItem item;

        @Override
        public final Object invoke() {
            this.item.getListener().onEntityUpdated(new ProductEvent.ShareProduct2(this.item));
            return null;
        }
    }

    /**
     * Image callback. It sends a ProductEvent.OpenProduct for the bound item to the item's
     * listener.
     */
    public static final class FavoriteSelectAction implements Function0 {
        public BriveLorCategoryItem item;

        @Override
        public final Object invoke() {
            this.item.getListener().onEntityUpdated(new ProductEvent.OpenProduct(this.item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and its value is cast to BriveLorCategoryItem; any other id
        // returns false.
        if (115 == variableId) {
            setViewModel((BriveLorCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
