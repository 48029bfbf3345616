/*
 * Binds a gift card product selection layout, made of a FlowLayout, a rounded product image and
 * two included product item bindings, all driven by one ProductSelectionState. Setting the item,
 * or a change in one of its four watched observables (a loading flag, the title used as image URL,
 * and the primary and secondary selectors' products), sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the flags and reads only what the set bits
 * require. It pushes the selectors into the two included bindings, decides whether the second item
 * is visible, and finally runs the included bindings' own pending work.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.R;
import app.productselection.ProductSelectionModel;
import app.productselection.ProductSelectionState;
import app.selection.ObservableItem;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;

public final class GiftCardSelectionBinding extends SingleViewBinding2 {

  /**
   * Describes the four-entry binding array: index 0, the root FlowLayout, includes two copies of
   * the product selection item layout, which mapBindings places at indices 2 and 3.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
  static {
    String[] layouts = {"layout_component_gift_card_product_selection_item",
            "layout_component_gift_card_product_selection_item"};
    INCLUDES.setIncludes(0, layouts, new int[] {2, 3}, new int[] {R.layout.layout_component_gift_card_product_selection_item, R.layout.layout_component_gift_card_product_selection_item});
  }
  // long used to indicate dirty bits
  public long mDirtyFlags = -1L;
  public final com.nex3z.flowlayout.FlowLayout selectionFlow;
  public final GiftCardProductItemBinding firstItem;
  public final GiftCardProductItemBinding secondItem;
  public final AppCompatImageView productImage;

  public GiftCardSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and returns four entries, using INCLUDES to create the
    // two included item bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, null));
  }
  private GiftCardSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4);
    this.selectionFlow = ((com.nex3z.flowlayout.FlowLayout) bindings[0]);
    // Clearing the tag removes the binding marker that mapBindings used to locate the view.
    this.selectionFlow.setTag(null);
    this.firstItem = ((GiftCardProductItemBinding) bindings[2]);
    // Included bindings are adopted as contained bindings so they are tied to this binding as
    // their container.
    if (firstItem != null) {
        setContainedBinding(firstItem);
    }
    this.secondItem = ((GiftCardProductItemBinding) bindings[3]);
    if (secondItem != null) {
        setContainedBinding(secondItem);
    }
    this.productImage = ((AppCompatImageView) bindings[1]);
    this.productImage.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits used below: 0x1, 0x2, 0x4 and 0x8 are local fields 0 to 3 (loading, secondary
        // product, primary product, title), 0x10 is the item variable and 0x20 a full
        // invalidation. Assigning 0x20 instead of OR-ing drops older bits, since every block in
        // executeBindings tests 0x20.
        mDirtyFlags = 0x20L;
    }
    // The included bindings keep their own dirty state, so they are invalidated separately.
    firstItem.invalidateAll();
    secondItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists while this binding or either included binding still has dirty flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (firstItem.hasPendingBindings()) {
      return true;
    }
    if (secondItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Propagated so the included bindings observe with the same lifecycle owner as this one.
    firstItem.setLifecycleOwner(lifecycleOwner);
    secondItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setItem(app.productselection.ProductSelectionState Item) {
    // Stores into the superclass's mItem and sets bit 0x10; notifyPropertyChanged uses id 115, the
    // same id setVariable routes to this method.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  /**
   * Handles local field 0, the item's loading observable; fieldId 0 means the whole observable
   * changed and sets 0x1, while any other id is ignored and returns false.
   */
  public final boolean onItemFlagChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  /**
   * Handles local field 2, the primary selector's product; a whole-object change sets 0x4.
   */
  public final boolean onSecondFlagChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  /**
   * Handles local field 1, the secondary selector's product; a whole-object change sets 0x2.
   */
  public final boolean onThirdFlagChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by registration slot; the slot numbers match the updateRegistration calls in
    // executeBindings, which is why case 1 goes to the third handler and case 2 to the second.
    switch (localFieldId) {
      case 0 :
        return onItemFlagChanged(fieldId);
      case 1 :
        return onThirdFlagChanged(fieldId);
      case 2 :
        return onSecondFlagChanged(fieldId);
      case 3 :
        // Slot 3 is the item's title observable, used as the image URL; a change sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset under the lock, so a change arriving during the pass sets fresh bits
        // and schedules another pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ProductSelectionState item = mItem;
    boolean itemMultiSelectable;
    ObservableItem secondarySelector;
    ObservableItem primarySelector;
    String imageUrl;

    // 0x3f covers all six input bits; when none is set, nothing below reads the item.
    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x31 means the item was replaced, everything was invalidated or the loading observable
        // fired; re-registering slot 0 moves the listener to the current item's observable, or
        // drops it when item is null.
        if ((dirtyFlags & 0x31L) != 0) {
            // read item.enabled
            updateRegistration(0, item != null ? item.getLoading() : null);
        }
        // 0x36 adds the two product slots to the item and invalidation bits, because the
        // visibility decision below depends on the enabled flag and on both products.
        long multiSelectableDirtyFlags = dirtyFlags & 0x36L;
        if (multiSelectableDirtyFlags != 0) {
            if (item != null) {
                itemMultiSelectable = item.getEnabled();
            } else {
                itemMultiSelectable = false;
            }
            if (multiSelectableDirtyFlags != 0) {
                // 0x80 and 0x40 record the enabled branch; only 0x80 leads to reading and watching
                // the primary product.
                if (itemMultiSelectable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            itemMultiSelectable = false;
        }
        // Selectors are read here only when the item changed or everything was invalidated;
        // otherwise they stay null and are fetched again below if a branch needs them.
        if ((dirtyFlags & 0x30L) != 0 && item != null) {
            secondarySelector = item.getSecondarySelector();
            primarySelector = item.getPrimarySelector();
        } else {
            primarySelector = null;
            secondarySelector = null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField itemImageUrl;
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getTitle();
            } else {
                itemImageUrl = null;
            }
            // Registering slot 3 on the title observable makes later title changes arrive as bit
            // 0x8.
            updateRegistration(3, itemImageUrl);
            if (itemImageUrl != null) {
                imageUrl = (String) itemImageUrl.get();
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
        }
    } else {
        primarySelector = null;
        secondarySelector = null;
        imageUrl = null;
        itemMultiSelectable = false;
    }
    boolean hasPrimaryProduct;
    // Runs only for an enabled item: registers slot 2 on the primary selector's product and
    // records whether it holds a ProductSelectionModel.
    if ((dirtyFlags & 0x80L) != 0) {
        if (item != null) {
            primarySelector = item.getPrimarySelector();
        }
        ObservableField primaryProduct;
        if (primarySelector != null) {
            // read primarySelector.product
            primaryProduct = primarySelector.getItem();
        } else {
            primaryProduct = null;
        }
        updateRegistration(2, primaryProduct);
        hasPrimaryProduct = (primaryProduct != null ? (ProductSelectionModel) primaryProduct.get() : null) != null;
    } else {
        hasPrimaryProduct = false;
    }
    long selectionDirtyFlags = dirtyFlags & 0x36L;
    if (selectionDirtyFlags != 0) {
        // A disabled item never counts as having a primary product, so 0x200 is set only for an
        // enabled item with a primary product and 0x100 in every other case.
        if (!itemMultiSelectable) {
            hasPrimaryProduct = false;
        }
        if (selectionDirtyFlags != 0) {
            if (hasPrimaryProduct) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
    } else {
        hasPrimaryProduct = false;
    }
    boolean secondItemVisible;
    // The secondary product is read and watched only when no primary product was counted, and its
    // presence decides visibility.
    if ((dirtyFlags & 0x100L) != 0) {
        if (item != null) {
            secondarySelector = item.getSecondarySelector();
        }
        ObservableField secondaryProduct;
        if (secondarySelector != null) {
            // read secondarySelector.product
            secondaryProduct = secondarySelector.getItem();
        } else {
            secondaryProduct = null;
        }
        updateRegistration(1, secondaryProduct);
        secondItemVisible = (secondaryProduct != null ? (ProductSelectionModel) secondaryProduct.get() : null) != null;
    } else {
        secondItemVisible = false;
    }
    long visibilityDirtyFlags = dirtyFlags & 0x36L;
    // Example: an enabled item with a primary product shows the second item whatever the secondary
    // holds; a disabled item shows it only when the secondary selector holds a product; an enabled
    // item with neither product hides it.
    if (visibilityDirtyFlags != 0) {
        if (hasPrimaryProduct) {
            secondItemVisible = true;
        }
    } else {
        secondItemVisible = false;
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // Always passes TRUE; the loading value is watched only so that its change re-runs this
        // call.
        ViewBindingsKt.setFlag(this.selectionFlow, Boolean.TRUE);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // Hands the selectors, possibly null, to the included item bindings, which rebind on their
        // own pass.
        this.firstItem.setItem(primarySelector);
        this.secondItem.setItem(secondarySelector);
    }
    if (visibilityDirtyFlags != 0) {
        ViewBindingsKt.bindVisibility(this.secondItem.itemLayout, secondItemVisible);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // Loads the title value as a rounded, center-cropped image, passing the same solid
        // rectangle drawable for both drawable arguments; a null URL still reaches
        // loadRoundedImage.
        ViewBindingsKt.loadRoundedImage(this.productImage, imageUrl, "center_crop", DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.rectangle_solid_d9d9d9), DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.rectangle_solid_d9d9d9), null, null, null, null);
    }
    // Runs the included bindings' pending work after their items were set above, so they update in
    // the same pass.
    executeBindingsOn(this.firstItem);
    executeBindingsOn(this.secondItem);
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false, and a value of another type fails
        // the cast with ClassCastException.
        if (115 == variableId) {
            setItem((app.productselection.ProductSelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
