/*
 * Binds one product image item to a ProductItemViewModel. It loads the item's code as an image
 * into imageView, makes a click on the container post a code event through the item's notifier,
 * and shows or hides productImage from the item's observable visible flag. The dirty mask has
 * three bits: 1 when visible changes, 2 when setPreview supplies a new item, and 4 from
 * invalidateAll. executeBindings clears the mask under the lock, re-registers the visible flag at
 * slot 0 so its changes reach onFieldChange, and applies only the view updates whose bits are set.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import productevent.ProductItemEvent;
import productitem.ProductItemViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class ProductImageItemBinding extends ImageBinding3 {
    public static final SparseIntArray idMap;
    /**
     * Created on first bind and reused afterwards; each bind only swaps its item, so a click reads
     * whichever item was bound last.
     */
    public ItemLinkAction clickAction;
    public long dirty;
    public final ConstraintLayout container;
    public final AppCompatImageView productImage;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.cv_image, 3);
    }

    public ProductImageItemBinding(DataBindingComponent component, View root) {
        // mapBindings fills a 4-slot array from the root: slot 0 is the container, 1 is imageView,
        // 2 is productImage, and 3 is the card found through idMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idMap));
    }

    private ProductImageItemBinding(DataBindingComponent component, View root, Object[] args) {
        super(component, root, (AppCompatImageView) args[1]);
        androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) args[3];

        this.dirty = -1L;
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) args[0];
        this.container.setTag(null);
        this.productImage = (AppCompatImageView) args[2];
        this.productImage.setTag(null);

        setRootTag(root);
        // This replaces the -1 set above with 4, so the first executeBindings passes both the 6
        // and 7 tests and binds everything.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirty != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirty = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localIndex, Object target, int fieldOffset) {
        // Only slot 0, the item's visible flag, is registered. A change with offset 0 sets bit 1,
        // so the next pass rebinds visibility alone.
        if (localIndex == 0) {
            ObservableBoolean visibleObj = (ObservableBoolean) target;
            if (fieldOffset == 0) {
                synchronized (this) {
                    this.dirty |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPreview(ProductItemViewModel preview) {
        // Stores the item, sets bit 2 and requests a rebind, notifying with 115, the same id
        // setVariable routes here.
        this.preview = preview;
        synchronized (this) {
            this.dirty |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirty;
            this.dirty = 0;
        }

        boolean isVisible = false;
        ItemLinkAction action = null;
        String imageCode = null;
        ProductItemViewModel item = this.preview;

        if ((flags & 7) != 0) {
            // Example: after setPreview, flags is 2, so imageCode and the click action come from
            // the item. If only visible changed, flags is 1 and imageCode stays null, but the
            // image block below is skipped because 1 & 6 is 0.
            if ((flags & 6) != 0 && item != null) {
                imageCode = item.code;
                action = this.clickAction;
                if (action == null) {
                    action = new ItemLinkAction();
                    this.clickAction = action;
                }
                action.item = item;
            }

            ObservableBoolean visibleObj = null;
            if (item != null) {
                visibleObj = item.visible;
            }
            // Passing null clears slot 0 when the item or its flag is missing, which leaves
            // isVisible false.
            updateRegistration(0, visibleObj);
            if (visibleObj != null) {
                isVisible = visibleObj.get();
            }
        }

        if ((flags & 6) != 0) {
            // The same solid rectangle drawable serves as both the placeholder and the error
            // image.
            Drawable placeholderDrawable = DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.rectangle_solid_d9d9d9);
            Drawable errorDrawable = DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.rectangle_solid_d9d9d9);
            ViewBindingsKt.loadImage(this.imageView, imageCode, "center_crop", placeholderDrawable, errorDrawable, false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, action);
        }

        if ((flags & 7) != 0) {
            ViewBindingsKt.bindVisibility(this.productImage, isVisible);
        }
    }

    public static final class ItemLinkAction implements Function0 {
        public ProductItemViewModel item;

        @Override
        public final Object invoke() {
            // Posts a Code event carrying the bound item's itemId on that item's notifier, and
            // returns null as its Function0 result.
            item.notifier.post(new ProductItemEvent.Code(item.itemId));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setPreview((ProductItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
