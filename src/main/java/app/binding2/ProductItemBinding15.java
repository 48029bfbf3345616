/*
 * Binds an exhibition detail item to a header row with an image, a title, a description and a
 * close button. executeBindings loads the image URL and sets the title and description text, and
 * the title is shown only when it is non-empty. The close button's handler calls back into
 * onClick, which reads the current model at tap time and reports a ProductSection built from it.
 * No observables are registered, so only setViewModel and invalidateAll trigger a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.product.section.ProductSection;
import app.click.ClickListener;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import ui.exhibition.detail.ExhibitionDetailItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding15 extends ImageButtonBinding implements ClickListener.ClickCallback {
    public final ClickListener clickHandler;
    public long dirtyFlags = -1L;
    /**
     * The barrier is found by id into slot 5 rather than by binding tag.
     */
    public static final SparseIntArray keyedViewIds = new SparseIntArray();

    static {
        keyedViewIds.put(R.id.barrier, 5);
    }
    
    public ProductItemBinding15(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots, with no included layouts.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, null, keyedViewIds));
    }

    private ProductItemBinding15(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 1, 4 and 2 go to the parent's button, image and two text views. Slot 0 is the
        // root layout.
        super(view, (androidx.appcompat.widget.AppCompatImageButton) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], bindingComponent);
        Barrier headerBarrier = (Barrier) bindings[5];
        this.closeButton.setTag(null);
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // Built with this binding as its callback and 1, before invalidateAll first binds it to
        // the close button.
        this.clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void setViewModel(ExhibitionDetailItem model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x1 is part of the 0x3 mask, so a new model refreshes the image and texts but
            // not the button listener.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick() {
        // The model is read at tap time, so a tap after setViewModel uses the new model without a
        // rebind. With no model nothing is sent.
        ExhibitionDetailItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getEventNotifier().onEntityUpdated(new ProductSection(viewModel.getExhibitionId(), viewModel.getTitle(), viewModel.getSubtitle()));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExhibitionDetailItem viewModel = this.viewModel;
        String subTitle = null;
        String titleText = null;
        String imagePlaceHolder = null;
        boolean isTitleTextVisible = false;
        // 0x3 covers both a new model and a full invalidate.
        if ((flags & 0x3L) != 0) {
            if (viewModel != null) {
                // The local names are swapped relative to their sources. Title feeds the
                // title text and visibility, subtitle feeds the description, and imageUrl feeds
                // the image load.
                subTitle = viewModel.getSubtitle();
                imagePlaceHolder = viewModel.getTitle();
                titleText = viewModel.getImageUrl();
            }

            // Example: title "Spring" has length 6, so the title view is shown. A null or empty
            // title hides it.
            isTitleTextVisible = (imagePlaceHolder != null ? imagePlaceHolder.length() : 0) > 0;
        }
        if ((flags & 0x2L) != 0) {
            // Set only on a full invalidate, because the handler reads the model itself at tap
            // time.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.closeButton, this.clickHandler);
        }

        if ((flags & 0x3L) != 0) {
            // The same empty-logo drawable is passed for both drawable arguments, together with
            // the "center_crop" option.
            ViewBindingsKt.loadImage(this.iconImage, titleText, "center_crop", DrawableUtils.getDrawable(iconImage.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(iconImage.getContext(), R.drawable.ic_logo_empty), false);
            TextBindingAdapter.setText(this.titleText, imagePlaceHolder);
            ViewBindingsKt.bindVisibility(this.titleText, isTitleTextVisible);
            TextBindingAdapter.setText(this.descriptionText, subTitle);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, so any pending 0x1 bit is replaced. 0x2
            // still passes the 0x3 mask, so everything is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((ExhibitionDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
