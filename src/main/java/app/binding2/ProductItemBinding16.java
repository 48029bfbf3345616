/*
 * Binds one list row: the bound item's title goes into subtitleText, a fixed arrow end-drawable
 * goes onto titleText, and a throttled click on titleText reports the item to its own event
 * listener. setViewModel and invalidateAll set dirty bits and request a rebind, and
 * executeBindings then consumes those bits and pushes values to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import zalvoro.ProductItem2;
import giftevent.ProductItem;

import textutils.TextBindingAdapter;

import drawables.DrawableUtils;

import compound.CompoundDrawableUtils;

public final class ProductItemBinding16 extends RecyclerTextBinding6 {
   /**
    * Bit 0x1 means the view model was replaced and bit 0x2 means a full rebind. Reads and writes
    * are guarded by this object's monitor.
    */
   public long mDirtyFlags;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   
   public ItemClickAction mClickListener;
   
   static {
      sViewsWithIds.put(R.id.rv_product, 3);
   }
   
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
   
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The flags are read and cleared in one locked step, so a setViewModel that arrives during
      // binding sets fresh bits and schedules another pass.
      synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductItem2 product = this.viewModel;
        // Mask 3 covers both bits, so item views refresh on a new item and on a full rebind. For
        // example, after invalidateAll the flags are 0x2, and 0x2 & 3 = 2 is non-zero.
        long itemDirtyFlags = 3L & dirtyFlags;
        String title;
        ItemClickAction mClickListener1;
        if (itemDirtyFlags != 0 && product != null) {
            mClickListener1 = this.mClickListener;
            if (mClickListener1 == null) {
                mClickListener1 = new ItemClickAction();
                this.mClickListener = mClickListener1;
            }
            mClickListener1.item = product;
            title = product.getTitle();
        } else {
            mClickListener1 = null;
            title = null;
        }
        // The arrow never depends on the item, so it is set only when bit 0x2 (full rebind) is
        // present.
        if ((dirtyFlags & 0x2L) != 0) {
            AppCompatTextView textView = this.titleText;
            CompoundDrawableUtils.setEndDrawable(textView, DrawableUtils.getDrawable(textView.getContext(), R.drawable.arrow_right_p5), 18);
        }
        if (itemDirtyFlags != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, mClickListener1);
            TextBindingAdapter.setText(this.subtitleText, title);
        }
        
    }
    
    @Override
    public final void setViewModel(ProductItem2 item) {
        this.viewModel = item;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    public ProductItemBinding16(DataBindingComponent component, View view, RecyclerView tagText, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(component, view, tagText, titleText, subtitleText);
    }

    /** Binds an inflated layout_gift_occasion_group_item (the binder mapper's entry): title 1 (with the arrow), subtitle 2, rv_product (3). */
    public ProductItemBinding16(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ProductItemBinding16(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is the rv_product view found through sViewsWithIds, and slots 1 and 2 are the
        // text views. Slot 0 is the root, whose binding tag is cleared below.
        this(component, view, (RecyclerView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    public static final class ItemClickAction implements Function0 {
        public ProductItem2 item;
        
        @Override
        public final Object invoke() {
            ProductItem2 item = this.item;
            // The action carries false and the item's theme id, keyword and position, and it is
            // sent to the event listener that the item itself holds.
            item.getEventListener().onEntityUpdated(new ProductItem.ProductItemAction(false, item.getThemeId(), item.getKeyword(), item.getPosition()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id this binding accepts, and any other id returns false.
        if (115 == variableId) {
            setViewModel((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
