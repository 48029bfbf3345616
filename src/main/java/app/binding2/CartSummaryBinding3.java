/*
 * Binds a PriceBadgesItem to a card built from two included layouts, a total-order-info section
 * and a membership banner. The static tables tell mapBindings where the included bindings and
 * plain views sit in the bindings array. The constructor registers the included bindings as
 * children and starts a first full bind. setViewModel and invalidateAll set dirty bits and request
 * a rebind; executeBindings then hands the item to both children, sets the banner's visibility
 * from the item's badge, and runs the children's own bindings in the same pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.product.price.PriceBadgesItem;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;

import androidx.lifecycle.LifecycleOwner;

public final class CartSummaryBinding3 extends CardBindingBase {
  public static final IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEW_IDS;

  static {
    // Five slots in all: slot 0 is the root LinearLayoutCompat, which includes the total-info
    // layout at slot 1 and the banner layout at slot 2.
    INCLUDES = new IncludedLayouts(5);
    final String[] includeLayouts = {"layout_cart_total_order_info", "layout_cart_membership_nudging_banner"};
    INCLUDES.setIncludes(0, includeLayouts, new int[] {1, 2}, new int[] {R.layout.layout_cart_total_order_info, R.layout.layout_cart_membership_nudging_banner});

    // Views found only by id: title lands in slot 3 and top_divider in slot 4, which is the view
    // given to the base constructor.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.title, 3);
    VIEW_IDS.put(R.id.top_divider, 4);
  }

  public long dirtyFlags = -1L;

  public CartSummaryBinding3(DataBindingComponent data, View root) {
    this(data, root, mapBindings(data, root, 5, INCLUDES, VIEW_IDS));
  }

  private CartSummaryBinding3(DataBindingComponent data, View root, Object[] bindings) {
    super(data, root, (View) bindings[4]);
    this.cartTotalInfo = (DetailItemBinding2) bindings[1];
    // Registering the included binding as a child makes its rebind requests go through this
    // binding.
    if (this.cartTotalInfo != null) {
      setContainedBinding(this.cartTotalInfo);
    }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.membershipBanner = (ButtonTextBinding4) bindings[2];
    if (this.membershipBanner != null) {
      setContainedBinding(this.membershipBanner);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and setViewModel sets 0x1. Either bit alone passes the
        // 0x3 mask in executeBindings.
        dirtyFlags = 0x2l;
    }
    cartTotalInfo.invalidateAll();
    membershipBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts as pending here, because executeBindings runs their
    // bindings in the same pass.
    if (cartTotalInfo.hasPendingBindings()) {
        return true;
    }
    if (membershipBanner.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(PriceBadgesItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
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
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNull = false;
    PriceBadgesItem viewModel = this.viewModel;
    Object viewModel1 = null;

    if ((dirtyFlags & 0x3L) != 0) {


        if (viewModel != null) {
          // read viewModel.badge
          viewModel1 = viewModel.getBadge();
        }


        // read viewModel.badge != null
        androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNull = (viewModel1) != (null);
    }
    // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero. Both
    // children get the item, and bindVisibility gets whether the badge is non-null. A null item
    // yields false there and null for both setters.
    if ((dirtyFlags & 0x3L) != 0) {

      this.cartTotalInfo.setItem(viewModel);
      ViewBindingsKt.bindVisibility(this.membershipBanner.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNull);
      this.membershipBanner.setData(viewModel);
    }
    // Runs after the setters above, so the children bind the item they were just given.
    executeBindingsOn(cartTotalInfo);
    executeBindingsOn(membershipBanner);
  }
  /**
   * Both included bindings are assigned from slots 1 and 2 in the private constructor.
   */
  public final DetailItemBinding2 cartTotalInfo;
  public final ButtonTextBinding4 membershipBanner;
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (115 == variableId) {
            setViewModel((PriceBadgesItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
