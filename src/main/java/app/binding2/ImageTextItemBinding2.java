/*
 * Binds a ShortCutItem to a tile with an image and a title whose width comes from the item.
 * setContent marks bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * applies the image, text, width and click handler whenever either bit is set. A click sends a
 * HomeAction.QuadAction built from the item to the item's listener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.action.HomeAction;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import shortcut.ShortCutItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class ImageTextItemBinding2 extends ImageOnlyBinding {
    /**
     * Created on the first bind with content and reused; each bind replaces its item.
     */
    public ImageClickHandler mClickHandler;
    /**
     * Bit 1 marks new content and bit 2 a full invalidation; invalidateAll in the constructor
     * replaces -1 with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final AppCompatTextView mTitleView;

    public ImageTextItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, image and title, with no includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (AppCompatImageView) objects[1]);
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.mTitleView = (AppCompatTextView) objects[2];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setContent(ShortCutItem shortCutItem) {
        this.content = shortCutItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ShortCutItem ShortCutItem = this.content;
        // Mask 3 covers both bits, so every pass that sees either one rebinds all views.
        long contentFlags = dirtyFlags & 3;
        String title;
        int width;
        String imageUrl;
        ImageTextItemBinding2.ImageClickHandler clickHandler;

        // With no content, the views are still bound, with a null URL, a null title, width 0 and a
        // null click handler.
        if (contentFlags != 0 && ShortCutItem != null) {
            imageUrl = ShortCutItem.getImageUrl();
            title = ShortCutItem.getTitle();
            width = ShortCutItem.getWidth();

            clickHandler = this.mClickHandler;
            if (clickHandler == null) {
                clickHandler = new ImageTextItemBinding2.ImageClickHandler();
                this.mClickHandler = clickHandler;
            }
            clickHandler.item = ShortCutItem;
        } else {
            clickHandler = null;
            width = 0;
            title = null;
            imageUrl = null;
        }

        if (contentFlags != 0) {
            AppCompatImageView imageView = this.imageView;
            Drawable placeHolderDrawable = DrawableUtils.getDrawable(
                    imageView.getContext(), R.drawable.ic_logo_empty);
            Drawable errorDrawable = DrawableUtils.getDrawable(
                    this.imageView.getContext(), R.drawable.ic_logo_empty);
            // Uses ic_logo_empty both as the placeholder and as the error image.
            ViewBindingsKt.loadImage(imageView, imageUrl, null, placeHolderDrawable, errorDrawable, false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mRoot, clickHandler);
            TextBindingAdapter.setText(this.mTitleView, title);
            // The title's width follows the item; 0 is passed when no content is bound.
            ViewBindingsKt.setWidth(this.mTitleView, width);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, as it has no child bindings.
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    public static final class ImageClickHandler implements Function0 {
        public ShortCutItem item;

        /**
         * Builds the action from the id, name, title and extra of the item set in executeBindings,
         * and passes it to the item's listener.
         */
        @Override
        public final Object invoke() {
            ShortCutItem content = item;
            HomeAction quadAction =
                    new HomeAction.QuadAction(content.getId(), content.getName(), content.getTitle(), content.getExtra());
            content.getListener().onEntityUpdated(quadAction);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 115.
        if (115 == variableId) {
            setContent((ShortCutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
