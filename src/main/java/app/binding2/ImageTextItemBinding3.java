/*
 * Binds an ImageTextItem to a row with an image, a title, an optional subtitle and a clickable
 * container. setModel stores the item, sets bit 1 and requests a rebind. executeBindings then
 * loads the image, sets both texts, shows the subtitle only for a non-empty description and points
 * the container click at a reused action that calls the item's onItemClick. Bit 2 of dirtyFlags
 * means a full invalidation, while bits 4 and 8 are set only inside a pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import imagetext.ImageTextItem;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageTextItemBinding3 extends ImageTextBinding6 {

    public final ConstraintLayout container;
    public final AppCompatTextView subtitleView;
    public ImageTextItemBinding3.ImageTextItemAction clickAction;
    public long dirtyFlags;

    public ImageTextItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array with the container, image, title and subtitle views,
        // which the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        // invalidateAll at the end of the constructor replaces this all-ones value with bit 2
        // alone, so the first pass binds every view.
        dirtyFlags = -1L;
        imageView.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        subtitleView = (AppCompatTextView) bindings[3];
        subtitleView.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(ImageTextItem model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // 115 is the same variable id that setVariable routes to setModel.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setModel that arrives during the
            // pass sets its bit again instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        ImageTextItem currentModel = model;
        long modelFlags = flags & 3L;
        boolean hasDescriptionText = true;
        String description = null;
        boolean subtitleVisible = false;
        String title;
        ImageTextItemBinding3.ImageTextItemAction action;
        int hasDescription;
        String imageUrl;
        if (modelFlags != 0L) {
            if (currentModel != null) {
                imageUrl = currentModel.getImageUrl();
                title = currentModel.getTitle();
                description = currentModel.getDescription();
                // The action is created once and afterwards only repointed at the current item, so
                // the listener already attached reaches the latest model.
                action = clickAction;
                if (action == null) {
                    action = new ImageTextItemBinding3.ImageTextItemAction();
                    clickAction = action;
                }

                action.item = currentModel;
            } else {
                imageUrl = null;
                action = null;
                title = null;
            }

            if (description != null) {
                hasDescription = 1;
            } else {
                hasDescription = 0;
            }

            if (modelFlags != 0L) {
                if (hasDescription != 0) {
                    // Bit 8 marks a non-null description and bit 4 a null one. Only bit 8 can let
                    // the subtitle show.
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
        } else {
            action = null;
            title = null;
            imageUrl = null;
            hasDescription = 0;
        }

        // The subtitle is shown only for a non-empty description
        if ((8L & flags) == 0L || (description != null ? description.length() : 0) <= 0) {
            hasDescriptionText = false;
        }

        long bindFlags = flags & 3L;
        if (bindFlags != 0L && hasDescription != 0) {
            subtitleVisible = hasDescriptionText;
        }

        // With a null model, the URL, title, description and action are all null, so the texts are
        // cleared and the container gets a null click action.
        if (bindFlags != 0L) {
            AppCompatImageView image = imageView;
            ViewBindingsKt.loadImage(image, imageUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.circle_gray_f5),
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.circle_gray_f5), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, action);
            TextBindingAdapter.setText(subtitleView, description);
            ViewBindingsKt.setVisibleOrGone(subtitleView, subtitleVisible);
            TextBindingAdapter.setText(textView, title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of or-ing drops any pending bit 1, which loses nothing because
            // bit 2 alone passes the mask 3 check.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    public static final class ImageTextItemAction implements Function0 {

        public ImageTextItem item;

        @Override
        public final Object invoke() {
            // item is assigned in executeBindings before this action is attached, so a click only
            // arrives after a pass with a non-null model.
            item.onItemClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ImageTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
