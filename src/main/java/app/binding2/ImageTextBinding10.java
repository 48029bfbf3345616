/*
 * Binds an ImageTextItem to a row with a rounded image, a title, a subtitle and a margin taken
 * from the item. The item has no observable parts, so only two bits are used: 0x1 when setItem is
 * called and 0x2 on a full reset. executeBindings takes and clears them and refreshes all four
 * parts when either is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import imagetext.ImageTextItem;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ImageTextBinding10 extends ImageTextPairBinding {
    /**
     * 0x1 item set, 0x2 invalidateAll; each executeBindings clears both.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ImageTextBinding10(DataBindingComponent component, View root) {
        // Four slots: root layout (0), image (1) and the two text views (2 and 3), with no
        // includes and no id map.
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                4,
                (ViewDataBinding.IncludedLayouts) null,
                null));
    }

    private ImageTextBinding10(DataBindingComponent component, View root, Object[] objs) {
        super(root, ((AppCompatImageView) objs[1])
                , ((AppCompatTextView) objs[3])
                , ((AppCompatTextView) objs[2]), component);

        this.dirtyFlags = -1;
        icon.setTag(null);
        this.rootLayout = ((ConstraintLayout) objs[0]);
        this.rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(ImageTextItem item) {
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageTextItem item = this.item;
        float rootLayoutAndroidDimenMarginBottomExtraDimension = 0f;
        java.lang.String subtitle = null;
        java.lang.String image = null;
        java.lang.String title = null;
        // With a null item every value keeps its default: no image URL, null texts and a margin of
        // 0f.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                rootLayoutAndroidDimenMarginBottomExtraDimension = item.dimension;
                subtitle = item.subtitle;
                image = item.getImageUrl();
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same empty-logo drawable goes in both drawable positions; the remaining
            // arguments are passed as fixed values.
            ViewBindingsKt.loadRoundedImage(this.icon, image, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            // Applies the item's dimension to the root layout via DimenUtils.applyMargin. A null
            // item gives 0f.
            DimenUtils.applyMargin(this.rootLayout, rootLayoutAndroidDimenMarginBottomExtraDimension);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            TextBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 115, matching setItem's notification.
        if (115 == variableId) {
            setItem((ImageTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
