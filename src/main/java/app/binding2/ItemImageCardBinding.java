/*
 * Binds a BoardItem to a card holding one image: the model supplies the background color and the
 * image to load, and a tap on the card dispatches a BrandItem event through the model's action.
 * Setting a model sets bit 0x1 and invalidateAll sets 0x2. executeBindings redraws the image on
 * either bit, while the click listener is attached only on full invalidation.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import callback.ClickHandler;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import app.review.event.BoardItemEvent;
import app.review.list2.BoardItem;
import kr.zalnobex.me.idus.R;

public final class ItemImageCardBinding extends ItemIconBinding implements ClickHandler.ClickListener {

    /**
     * Dirty bits: 0x1 model set, 0x2 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final CardView imageView;
    public final ClickHandler clickListener;

    public ItemImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the CardView root at 0 and the image view at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1]);
        this.iconView.setTag(null);
        this.imageView = (CardView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setIconModel(BoardItem iconModel) {
        this.iconModel = iconModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read when the tap arrives, so taps are ignored while none is set.
        BoardItem iconModel = this.iconModel;
        if (iconModel != null) {
            iconModel.getAction().dispatch(new BoardItemEvent.BrandItem(iconModel));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BoardItem iconModel = this.iconModel;
        long modelDirty = dirtyFlags & 0x3L;
        String iconModelIcon;
        String iconModelBackground;
        // Example: after setIconModel(null), bit 0x1 passes the 0x3 mask but both strings stay
        // null, so the background helper and the image loader both receive null.
        if (modelDirty != 0L && iconModel != null) {
            iconModelBackground = iconModel.subtitle;
            iconModelIcon = iconModel.getTitle();
        } else {
            iconModelIcon = null;
            iconModelBackground = null;
        }
        if (modelDirty != 0L) {
            // The model's title is what reaches the background-color helper, and its subtitle is
            // what the image loader fetches.
            ViewBindingsKt.setBackgroundColorOrDefault(this.iconView, iconModelIcon);
            // The same ic_logo_empty drawable is given for both drawable arguments, next to the
            // "center_crop" string and a final false flag.
            ViewBindingsKt.loadImage(this.iconView, iconModelBackground, "center_crop",
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads the model on each tap, so it does not need to be reattached when
            // the model changes.
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setIconModel((BoardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
