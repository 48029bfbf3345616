/*
 * Binds a showroom grid item to a grid of six included card layouts. The model carries six card
 * models. Each pass with bit 0x1 (setModel) or 0x2 (invalidateAll) hands each card to its include,
 * then runs all six includes so they bind in the same pass. Pending checks and invalidation
 * likewise walk the six includes after this binding's own bits.
 */
package app.binding2;

import android.view.View;
import android.widget.GridLayout;

import kr.zalnobex.me.idus.R;
import showroom.CardModel;
import showroom.ShowroomGridItem;

public final class ZalnoTraShowroomGridBinding extends FnModelHolderBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public final CardImageBinding5 firstItem;

  public final CardImageBinding5 secondItem;

  public final CardImageBinding5 thirdItem;

  public final CardImageBinding5 fourthItem;

  public final CardImageBinding5 fifthItem;

  public final CardImageBinding5 sixthItem;

  // androidx.Databinding.Dirty Flags
  public long dirtyFlags = -1L;

  static {
    // Seven slots: 0 is the grid root and 1 to 6 are card includes that all use one layout.
    INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    INCLUDED_LAYOUTS.setIncludes(0, new String[] {"layout_gift_shop_showroom_grid_product_item","layout_gift_shop_showroom_grid_product_item","layout_gift_shop_showroom_grid_product_item","layout_gift_shop_showroom_grid_product_item","layout_gift_shop_showroom_grid_product_item","layout_gift_shop_showroom_grid_product_item"}, new int[] {1, 2, 3, 4, 5, 6}, new int[] {R.layout.layout_gift_shop_showroom_grid_product_item, R.layout.layout_gift_shop_showroom_grid_product_item, R.layout.layout_gift_shop_showroom_grid_product_item, R.layout.layout_gift_shop_showroom_grid_product_item, R.layout.layout_gift_shop_showroom_grid_product_item, R.layout.layout_gift_shop_showroom_grid_product_item});
  }

  public ZalnoTraShowroomGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No views are found by id alone, so the id map is null.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, 
        INCLUDED_LAYOUTS, null));
  }

  private ZalnoTraShowroomGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves 0 observable slots; onFieldChange never marks a bit.
    super(bindingComponent, root, 0);
    CardImageBinding5 firstItemObj = (CardImageBinding5)bindings[1];
    this.firstItem = firstItemObj;
    // setContainedBinding routes each include's rebind requests through this binding.
    if (firstItemObj != null) { setContainedBinding(firstItemObj); }

    GridLayout root2 = (GridLayout)bindings[0];
    root2.setTag(null);
    CardImageBinding5 secondItemObj = (CardImageBinding5)bindings[2];
    this.secondItem = secondItemObj;
    if (secondItemObj != null) { setContainedBinding(secondItemObj); }

    CardImageBinding5 thirdItemObj = (CardImageBinding5)bindings[3];
    this.thirdItem = thirdItemObj;
    if (thirdItemObj != null) { setContainedBinding(thirdItemObj); }

    CardImageBinding5 fourthItemObj = (CardImageBinding5)bindings[4];
    this.fourthItem = fourthItemObj;
    if (fourthItemObj != null) { setContainedBinding(fourthItemObj); }

    CardImageBinding5 fifthItemObj = (CardImageBinding5)bindings[5];
    this.fifthItem = fifthItemObj;
    if (fifthItemObj != null) { setContainedBinding(fifthItemObj); }

    CardImageBinding5 sixthItemObj = (CardImageBinding5)bindings[6];
    this.sixthItem = sixthItemObj;
    if (sixthItemObj != null) { setContainedBinding(sixthItemObj); }

    setRootTag(root);

    // Starts with bit 0x2 so the first pass binds all six cards.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true as soon as its own bits or any include is pending, checking the includes from
    // first to sixth.
    synchronized(this)  {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (firstItem.hasPendingBindings()) {
      return true;
    }
    if (secondItem.hasPendingBindings()) {
      return true;
    }
    if (thirdItem.hasPendingBindings()) {
      return true;
    }
    if (fourthItem.hasPendingBindings()) {
      return true;
    }
    if (fifthItem.hasPendingBindings()) {
      return true;
    }
    if (sixthItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
          // Each include is invalidated as well, so a full rebind redraws every card.
          dirtyFlags = 2l;
      }
        firstItem.invalidateAll();
      secondItem.invalidateAll();
      thirdItem.invalidateAll();
      fourthItem.invalidateAll();
      fifthItem.invalidateAll();
      sixthItem.invalidateAll();
        requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
      return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      throw null;
  }

  @Override
  public final void setModel(ShowroomGridItem Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ShowroomGridItem model = this.model;
    CardModel thirdCard = null;
    CardModel sixthCard = null;
    CardModel firstCard = null;
    CardModel fourthCard = null;
    CardModel fifthCard = null;
    CardModel secondCard = null;

    // A null model leaves all six cards null; they are still passed below, so each include
    // receives null.
    if ((dirtyFlags & 0x3L) != 0
            && model != null) {
      thirdCard= model.thirdCard;
      sixthCard= model.sixthCard;
      firstCard= model.firstCard;
      fourthCard= model.fourthCard;
      fifthCard= model.fifthCard;
      secondCard= model.secondCard;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The fields map in order: firstCard goes to slot 1 through sixthCard to slot 6.
      this.firstItem.setModel(firstCard);
      this.secondItem.setModel(secondCard);
      this.thirdItem.setModel(thirdCard);
      this.fourthItem.setModel(fourthCard);
      this.fifthItem.setModel(fifthCard);
      this.sixthItem.setModel(sixthCard);
    }
    // The includes run after their models are set, so the new cards bind in this same pass rather
    // than waiting for their own scheduled rebind.
    executeBindingsOn(firstItem);
    executeBindingsOn(secondItem);
    executeBindingsOn(thirdItem);
    executeBindingsOn(fourthItem);
    executeBindingsOn(fifthItem);
    executeBindingsOn(sixthItem);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted and routed to setModel.
        if (115 == variableId) {
            setModel((ShowroomGridItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
