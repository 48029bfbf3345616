package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.internal.ads.u41;

import kotlin.jvm.functions.Function0;

import app.review.list.ReviewItem;
import category.shop.action.ShopEvent;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;

/**
 * Binds a ReviewItem's photo to a rounded image, a title and a throttled click on the root.
 */
public final class ProductImageBinding extends ProductItemBindingBase {

    /**
     * Created lazily and reused across rebinds; only its viewModel is swapped.
     */
    public ClickHandler clickHandler;

    /**
     * All bits set at start, so the first executeBindings binds everything.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ProductImageBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root layout at 0, image at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProductImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first frame gets bound.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(ReviewItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is the viewModel; bit 2 is invalidate-all.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock so a change made during binding is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReviewItem viewModel = this.mViewModel;
        ClickHandler handler = null;
        String titleText = null;
        String imageUrl = null;
        // Bits 1 and 2 (mask 3) both mean the view model must be rebound.
        if ((dirtyFlags & 3L) != 0L) {
            u41 photo = null;
            if (viewModel != null) {
                handler = this.clickHandler;
                // No handler is set when the view model is null, so the root gets a null listener.
                if (handler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                }

                handler.viewModel = viewModel;
                photo = viewModel.getPhoto();
            }

            // A null photo leaves title and image URL null, so the empty logo is shown.
            if (photo != null) {
                titleText = (String) photo.a;
                imageUrl = (String) photo.c;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            AppCompatImageView imageView = this.image;
            // Same drawable for placeholder and error, with a corner value of 12.
            ViewBindingsKt.loadRoundedImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), 12, null, null, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, handler);
            ViewBindingsKt.setNonBreakingText(this.title, titleText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sends the item click event of the bound view model.
    public static final class ClickHandler implements Function0 {

        public ReviewItem viewModel;

        @Override
        public final Object invoke() {
            ReviewItem item = viewModel;
            // Assumes the view model and its photo are non-null when clicked.
            item.getStyle().onEntityUpdated(new ShopEvent.ShopSortEvent((String) item.getPhoto().b, item.getText(), "grid", item.getRating(), item.getWidth(), item.getHeight(), item.getPosition()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ReviewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
