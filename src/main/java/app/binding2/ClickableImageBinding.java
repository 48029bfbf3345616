/*
 * Binds a MediaPreviewEntry to a single image view. The entry's URL is loaded center-cropped with
 * an empty-logo placeholder. A click on the image reports the entry's position back through the
 * entry's preview data. Setters set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only the parts whose bits are set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import product.detail.preview.MediaPreviewEntry;
import app.outcome.Outcome;
import app.model.ViewBindingsKt;

public final class ClickableImageBinding extends SingleImageBinding implements ClickHandler.ClickListener  {
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. Starting at -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags;
    public final ClickHandler clickHandler;

    public ClickableImageBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                1,
                (ViewDataBinding.IncludedLayouts) null,
                null));
    }

    private ClickableImageBinding(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, ((AppCompatImageView) objs[0]));

        this.dirtyFlags = -1;
        icon.setTag(null);
        setRootTag(root);
        // Built once and attached in executeBindings only on a full invalidation (bit 0x2), since
        // the listener does not depend on the item.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(MediaPreviewEntry item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit. executeBindings tests 0x3 for the image, so the
            // image still reloads, and 0x2 alone reattaches the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the item at click time, so a click after setItem(null) does nothing.
        MediaPreviewEntry m = this.item;
        if (m != null) {
            m.getPreviewData().onEntityUpdated(new Outcome.CodeOutcome(m.getPosition()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MediaPreviewEntry item = this.item;
        java.lang.String image = null;
        // With mask 0x3, a new item or a full invalidation reloads the image. A null item leaves
        // image null, and that null is passed to loadImage as is.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                image = item.getUrl();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.icon, image, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty_small), null, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MediaPreviewEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
