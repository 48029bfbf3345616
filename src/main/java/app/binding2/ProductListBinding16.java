/*
 * Binds an OtherProductsContainerItemViewModel to a section with a title, a button and a
 * RecyclerView. The only bound behavior is the button's click. A ClickHandler routes it to
 * onClick, which posts a SectionMessage with the item's artist uuid through the item's event
 * notifier. The item is read at click time rather than during executeBindings, so setItem marks
 * bit 1 but no view needs rebinding for it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.product.section2.OtherProductsContainerItemViewModel;
import app.product.section2.OtherProductsEvent;
import kr.zalnobex.me.idus.R;

public final class ProductListBinding16 extends ButtonRecyclerBinding3 implements ClickHandler.ClickListener {
   public static final SparseIntArray sViewsWithIds;
   public final ClickHandler clickListener;
   public long dirtyFlags;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      // The title and list have no binding expressions and are found by id into slots 2 and 3. The
      // button is slot 1 and the container is slot 0.
      viewsWithIds.put(R.id.tv_title, 2);
      sViewsWithIds.put(R.id.rv_other_product, 3);
   }

   public ProductListBinding16(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private ProductListBinding16(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, ((AppCompatButton)bindings[1]), ((ConstraintLayout)bindings[0]), ((RecyclerView)bindings[3]));
      AppCompatButton button = (AppCompatButton)bindings[1];
      ConstraintLayout container = (ConstraintLayout)bindings[0];
      RecyclerView recyclerView = (RecyclerView)bindings[3];
      AppCompatTextView titleView = (AppCompatTextView)bindings[2];
      this.dirtyFlags = -1L;
      this.button.setTag((Object)null);
      this.container.setTag((Object)null);
      this.setRootTag(root);
      // Id 1 is passed back as sourceId, which onClick ignores since this binding has one
      // listener.
      this.clickListener = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void setItem(OtherProductsContainerItemViewModel item) {
      this.mItem = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      OtherProductsContainerItemViewModel item = this.mItem;
      // With no item set, a click posts nothing.
      if(item != null) {
         item.getEventNotifier().post(new OtherProductsEvent.SectionMessage(item.getArtistUuid()));
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only bit 2, set by invalidateAll, attaches the listener; bit 1 from setItem is cleared
      // with no effect on the views.
      if((dirtyFlags & 2L) != 0L) {
         this.button.setOnClickListener(this.clickListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OtherProductsContainerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
