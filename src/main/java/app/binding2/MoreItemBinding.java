/*
 * Binds a suggestion item to a row with a title, a horizontal list and a clickable footer
 * container. setModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings then sets the
 * title, the footer visibility and a throttled click that sends a first cart event for the item's
 * product. The list setup runs only on the 0x2 full rebind. No observables are registered, so
 * onFieldChange never marks anything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ShopTemplateEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import zalnotra.suggestion.SuggestionItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class MoreItemBinding extends RecyclerTextBinding8 {
  public static final SparseIntArray VIEW_IDS;

  public final LinearLayoutCompat itemContainer;

  // androidx.Databinding.Dirty Flags
  public long dirtyFlags = -1L;

  static {
    VIEW_IDS = new SparseIntArray();
    // Slot 4 holds the icon, found by id because it has no binding tag; slots 0 to 3 are tagged
    // views.
    VIEW_IDS.put(R.id.moreIcon, 4);
  }

  /**
   * Created on the first bind that has a model, then reused with only its item replaced.
   */
  public MoreItemBinding.ItemClickHandler clickHandler;

  public MoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, 
        null, VIEW_IDS));
  }

  private MoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout)bindings[0], (RecyclerView)bindings[2],
        (AppCompatTextView)bindings[1]);
    // the icon is kept only by id but still type-checked
    AppCompatImageView moreIcon = (AppCompatImageView)bindings[4];
    root.setTag(null);
    itemContainer = (LinearLayoutCompat)bindings[3];
    itemContainer.setTag(null);
    emptyText.setTag(null);
    recycler.setTag(null);

    setRootTag(root);

    // Starts with bit 0x2 so the first pass sets up the list as well as the item views.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this)  {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
      // Replaces the bits with 0x2; because mask 0x3 also covers 0x2, a full rebind updates both
      // the item views and the list.
      dirtyFlags = 2l;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
      return false;
  }

  @Override
  public final void setModel(SuggestionItem Model) {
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
    SuggestionItem model = this.model;
    String dataEmptyText = null;
    boolean footerIsVisible = false;
    MoreItemBinding.ItemClickHandler clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler = null;

    // With a null model the defaults stay: null text, a hidden container and a null click handler,
    // and these are still applied below.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        dataEmptyText = model.title;
        clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler= clickHandler;
        if ((clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler== null)) {
          clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler= new MoreItemBinding.ItemClickHandler();
          clickHandler = clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler;
        }
        // The handler reads item only when clicked, so reassigning it here makes one listener
        // instance act on whichever model was bound last.
        clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler.item = model;
        footerIsVisible  = model.visible ;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingsKt.bindVisibility(this.itemContainer, footerIsVisible);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.itemContainer, clickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralClickHandler);
      ViewBindingsKt.setNonBreakingText(emptyText, dataEmptyText);
    }
    // The snap helper, spacing and animator changes run only on bit 0x2, so setModel alone does
    // not apply them again.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingsKt.attachStartSnapHelper(this.recycler);
      app.model.ViewBindingsKt.addSpacingDecoration(this.recycler, R.dimen.default_space_16, this.recycler, (float)this.recycler.getResources().getDimension(R.dimen.default_space_8));
      ViewBindingsKt.disableItemAnimator(this.recycler);
    }
  }
  // Listener Stub Implementations
  public static final class ItemClickHandler implements Function0 {
    public SuggestionItem item;

    @Override
    public final Object invoke() {
      SuggestionItem item = this.item;

      // Expects item to have been set by a bind with a non-null model; sends the item's footer a
      // CartFirst event carrying the product code.
      item.footer.onEntityUpdated(new ShopTemplateEvent.CartAction.CartBase.CartFirst(item.product.code));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted and routed to setModel.
        if (115 == variableId) {
            setModel((SuggestionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
