/*
 * Binds an InAppMessageViewModel to a card with an image, a title and a body. executeBindings
 * reads the image URL, title, body and hasScheme flag and shows each part only when it has
 * content. The image card needs a non-empty URL, the title and body views need non-empty text, and
 * the image view follows hasScheme. The view model is read once per bind and no observables are
 * registered, so changes inside it are not seen until setItem or invalidateAll runs again. Bits: 1
 * item set, 2 full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import inappmessage.InAppMessageViewModel;

public final class ProductCardBinding5 extends BaseCardBinding3 {
    /**
     * Places the cl_contents view at slot 6 of the 7-slot array, where the constructor passes it
     * as the layout argument to the base class.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public final AppCompatImageView productImage;

    static {
        viewIdMap.put(R.id.cl_contents, 6);
    }

    public ProductCardBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ProductCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[6], (CardView) bindings[1],
                (AppCompatImageView) bindings[5], (FrameLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[3]);
        this.card.setTag(null);
        this.image.setTag(null);
        this.productImage = (AppCompatImageView) bindings[2];
        this.productImage.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(InAppMessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is enough, since executeBindings treats bits 1 and 2 alike.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InAppMessageViewModel viewModel = this.viewModel;
        // Mask 3 covers both bits, so any pending flag rebinds every view; there is no partial
        // update.
        long changed = dirtyFlags & 3L;
        String imageUrl = null;
        CharSequence body = null;
        boolean imageVisible = false;
        String title;
        boolean hasScheme;
        boolean titleVisible;
        boolean bodyVisible;
        if (changed != 0L) {
            if (viewModel != null) {
                imageUrl = viewModel.getImageUrl();
                title = viewModel.getTitle();
                hasScheme = viewModel.getHasScheme();
                body = viewModel.getBody();
            } else {
                title = null;
                hasScheme = false;
            }
            // Null and empty strings both give length 0. Example: a null title and the body "Sale"
            // give titleVisible false and bodyVisible true, so only the body view is shown.
            int imageUrlLength = imageUrl != null ? imageUrl.length() : 0;
            int titleLength = title != null ? title.length() : 0;
            int bodyLength = body != null ? body.length() : 0;
            imageVisible = imageUrlLength > 0;
            titleVisible = titleLength > 0;
            bodyVisible = bodyLength > 0;
        } else {
            title = null;
            hasScheme = false;
            titleVisible = false;
            bodyVisible = false;
        }
        if (changed != 0L) {
            ViewBindingsKt.setVisible(this.card, imageVisible);
            ViewBindingsKt.setVisible(this.image, hasScheme);
            // Loads with center_crop and the placeholder drawable for both drawable arguments.
            ViewBindingsKt.loadImage(this.productImage, imageUrl, "center_crop", DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.placeholder), false);
            TextBindingAdapter.setText(this.subtitleText, body);
            ViewBindingsKt.setVisible(this.subtitleText, bodyVisible);
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindingsKt.setVisible(this.titleText, titleVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is routed to setItem; other ids return false.
        if (115 == variableId) {
            setItem((InAppMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
