/*
 * Shows one PhotoReviewListItem as a center-cropped image inside a clickable ConstraintLayout.
 * setViewModel or invalidateAll marks dirty bits. executeBindings then reads the image URL from
 * the item's StringProvider, loads it into imageView and attaches a throttled click handler to the
 * root. One ImageTapAction instance is kept and repointed at each new item. On tap it asks the
 * item's navigator to open a FeedNavigate target built from that StringProvider.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.list.FeedAction;
import app.paging.StringProvider;
import app.review.photo2.PhotoReviewListItem;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageItemBinding2 extends ContentBinding {

    /**
     * 0x1 means the view model changed and 0x2 means a full invalidation; executeBindings rebinds
     * on either.
     */
    public long dirtyFlags;

    // listeners
    public ImageTapAction clickHandler;

    // views
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;

    public ImageItemBinding2(DataBindingComponent root, View view) {
        super(root, view, 0);

        dirtyFlags = -1;

        // Index 0 is the root layout and index 1 is the image view. Their tags are cleared once
        // they are found.
        final Object[] objects = ViewDataBinding.mapBindings(root, view, 2, null, null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        imageView = (AppCompatImageView) objects[1];
        imageView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PhotoReviewListItem viewModel = super.viewModel;
        String imageUrl = null;
        ImageTapAction handler = null;
        long changed = dirtyFlags & 3L;

        if (changed != 0L) {
            // get StringProvider from PhotoReviewListItem
            StringProvider imageInfo = null;

            // A null item leaves both the handler and imageUrl null, so the root gets a null
            // handler and the image load receives a null URL.
            if (viewModel != null) {
                imageInfo = viewModel.getStringProvider();

                // setup listener
                handler = clickHandler;
                if (handler == null) {
                    handler = new ImageTapAction();
                    clickHandler = handler;
                }
                handler.item = viewModel;
            }

            // An item without a StringProvider also leaves imageUrl null.
            if (imageInfo != null) {
                imageUrl = imageInfo.imageUrl;
            }
        }
        if (changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, handler);
            // The same placeholder drawable fills both drawable arguments, and each is resolved
            // from the image view's context.
            ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder), false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final PhotoReviewListItem viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    // event handler
    public static final class ImageTapAction implements Function0 {
        public PhotoReviewListItem item;

        @Override
        public Object invoke() {
            // The StringProvider is read again at tap time, so the target reflects the item as it
            // is when tapped.
            item.getNavigator().onEntityUpdated(new FeedAction.FeedNavigate(item.getStringProvider()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PhotoReviewListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
