/*
 * Binds an ImageModel to a card with up to four images and a title, switching between two sections
 * according to the model's grid flag. setModel stores the model, marks bit 0x1 and requests a
 * rebind. executeBindings then reloads every image, visibility, title and click listener whenever
 * bit 0x1 or the invalidation bit 0x2 is set. A click on the root layout goes through a reused
 * action object that sends a HomeItem.WideItem for the current model to that model's event
 * handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import ui.home.items.HomeItem;
import image.ImageModel;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ImageCardBinding4 extends ImageQuadBinding {

    // Binding indexes of views that have an id but no bound expression.
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Click action created on the first bind with a non-null model and reused afterwards; each
     * pass retargets its item at the new model.
     */
    public ImageCardAction imageModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first pass.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final LinearLayoutCompat leftSection;

    public final LinearLayoutCompat rightSection;

    public final AppCompatTextView titleView;

    static {
        // Slot 8, the image card, is placed by id through this table and is held only as a local
        // in the constructor.
        viewIdToIndex.put(R.id.cv_image, 8);
    }

    public ImageCardBinding4(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdToIndex));
    }

    /**
     * Slot layout of the mapped array: 0 root layout, 1 left section, 4 right section, 7 title, 8
     * image card; slots 6, 5, 2 and 3 hold the first to fourth images.
     */
    private ImageCardBinding4(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);

        CardView imageCard = (CardView) bindings[8];

        // After the mapping tags are cleared, the root tag is set and a full pass is queued, so
        // the views are filled on the first bind.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.leftSection = (LinearLayoutCompat) bindings[1];
        this.leftSection.setTag(null);

        this.rightSection = (LinearLayoutCompat) bindings[4];
        this.rightSection.setTag(null);

        this.titleView = (AppCompatTextView) bindings[7];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports id 115, the one setVariable maps here; bit 0x1 makes the next pass redo everything
     * derived from the model.
     */
    @Override
    public final void setModel(ImageModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageModel model = this.model;
        // The model is the only variable, so a single mask, 0x3, guards every computation and view
        // update.
        long modelDirty = dirtyFlags & 0x3L;
        String extraImageUrl = null;
        boolean gridLayout;
        String titleValue;
        ImageCardAction imageCardAction;
        String subImageUrl;
        boolean singleLayout;
        boolean hasSubImage;
        boolean hasExtraImage;
        String imageUrl;
        if (modelDirty != 0L) {
            if (model != null) {
                // extraImageUrl is the one local given null up front, so a null model and a model
                // without an extra image both hide the fourth image.
                extraImageUrl = model.extraImageUrl;
                imageCardAction = imageModel;
                if (imageCardAction == null) {
                    imageCardAction = new ImageCardAction();
                    imageModel = imageCardAction;
                }
                imageCardAction.item = model;
                gridLayout = model.isGridLayout;
                subImageUrl = model.subImageUrl;
                imageUrl = model.mainImageUrl;
                titleValue = model.title;
            } else {
                // With a null model, gridLayout is false and singleLayout becomes true: the right
                // section shows and the left is gone, with empty images and title and a null click
                // action.
                titleValue = null;
                imageCardAction = null;
                subImageUrl = null;
                imageUrl = null;
                gridLayout = false;
            }
            // Example: isGridLayout true, subImageUrl null and extraImageUrl set leave the left
            // section visible, the right section gone, the second and third images gone and the
            // fourth image shown.
            hasExtraImage = extraImageUrl != null;
            singleLayout = !gridLayout;
            hasSubImage = subImageUrl != null;
        } else {
            // Defaults for a pass with no model change; they are never applied, because the block
            // below uses the same test.
            imageCardAction = null;
            subImageUrl = null;
            titleValue = null;
            imageUrl = null;
            gridLayout = false;
            singleLayout = false;
            hasSubImage = false;
            hasExtraImage = false;
        }

        if (modelDirty != 0L) {
            AppCompatImageView firstImage = this.firstImage;
            // The first image gets the 16dp logo for both fallback drawables and true as the last
            // argument; the other three images use the 24dp logo and false.
            ViewBindingsKt.loadImage(firstImage, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(firstImage.getContext(), R.drawable.ic_logo_symbol_16dp),
                    DrawableUtils.getDrawable(this.firstImage.getContext(), R.drawable.ic_logo_symbol_16dp),
                    true);
            ViewBindingsKt.setVisibleOrGone(this.secondImage, hasSubImage);
            // The second and third images both load subImageUrl and share its visibility.
            AppCompatImageView secondImage = this.secondImage;
            ViewBindingsKt.loadImage(secondImage, subImageUrl, "center_crop",
                    DrawableUtils.getDrawable(secondImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    DrawableUtils.getDrawable(this.secondImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    false);
            ViewBindingsKt.setVisibleOrGone(this.thirdImage, hasSubImage);
            AppCompatImageView thirdImage = this.thirdImage;
            ViewBindingsKt.loadImage(thirdImage, subImageUrl, "center_crop",
                    DrawableUtils.getDrawable(thirdImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    DrawableUtils.getDrawable(this.thirdImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    false);
            ViewBindingsKt.setVisibleOrGone(this.fourthImage, hasExtraImage);
            AppCompatImageView fourthImage = this.fourthImage;
            ViewBindingsKt.loadImage(fourthImage, extraImageUrl, "center_crop",
                    DrawableUtils.getDrawable(fourthImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    DrawableUtils.getDrawable(this.fourthImage.getContext(), R.drawable.ic_logo_symbol_24dp),
                    false);

            // With a null model the action is null, and that null is passed on as the listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, imageCardAction);

            ViewBindingsKt.setVisibleOrGone(this.leftSection, gridLayout);
            ViewBindingsKt.setVisibleOrGone(this.rightSection, singleLayout);
            TextBindingAdapter.setText(this.titleView, titleValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting exactly 0x2 is enough, because the only mask used, 0x3, covers it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No child fields are observed, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sends a WideItem wrapping the bound model to that model's eventHandler; executeBindings sets
     * item to a non-null model before attaching this action.
     */
    public static final class ImageCardAction implements Function0 {
        public ImageModel item;

        @Override
        public final Object invoke() {
            ImageModel model = item;
            model.eventHandler.send(new HomeItem.WideItem(model));
            return null;
        }
    }

    /**
     * Only id 115 is accepted and cast to ImageModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ImageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
