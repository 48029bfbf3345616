/*
 * Binds a custom engraving product item to a frame that holds an included product layout. setModel
 * sets bit 0x1 and invalidateAll sets bit 0x2. Either bit makes executeBindings refresh two lazily
 * created click handlers with the current item, pass the click handler and style to the include,
 * size the frame from the item and attach the option click to the frame. Clicks read the item when
 * they happen and send events through the item's dispatcher, and every pass ends by running the
 * include.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import app.gift.customengraving.CustomEngravingProductItem;
import engraving.EngravingStyle;
import app.filter.ShopTemplateEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ZalnoTraProductBinding extends KmModelHolderBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public final FrameLayout container;

  public final ActionItemBinding productItem;

  // androidx.Databinding.Dirty Flags
  public long dirtyFlags = -1L;

  static {
    // Two slots: 0 is the frame and 1 is the product item include inside it.
    INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
    INCLUDED_LAYOUTS.setIncludes(0, new String[] {"layout_gift_shop_product_item"}, new int[] {1}, new int[] {R.layout.layout_gift_shop_product_item});
  }

  public ZalnoTraProductBinding.ProductClickHandler productClickHandler;

  public ZalnoTraProductBinding.ProductOptionClickHandler optionClickHandler;

  public ZalnoTraProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No views are found by id alone, so the id map is null.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, 
        INCLUDED_LAYOUTS, null));
  }

  private ZalnoTraProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves 0 observable slots, matching onFieldChange, which never marks a bit.
    super(bindingComponent, root, 0);
    productItem = (ActionItemBinding)bindings[1];
    // setContainedBinding routes the include's rebind requests through this binding.
    if (productItem != null) { setContainedBinding(productItem); }

    container = (FrameLayout)bindings[0];
    container.setTag(null);

    setRootTag(root);

    // Starts with bit 0x2 so the first pass binds both the frame and the include.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this)  {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A change pending only in the include still reports true.
    if (productItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 2l;
      }
        // Invalidating the include too makes a full rebind reach its views.
        productItem.invalidateAll();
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
  public final void setModel(CustomEngravingProductItem Model) {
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
    CustomEngravingProductItem model = this.model;
    int productWidth = 0;
    EngravingStyle style = null;
    ZalnoTraProductBinding.ProductClickHandler productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler= null;
    ZalnoTraProductBinding.ProductOptionClickHandler optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler = null;

    // With a null model both handlers stay null, style stays null and the height stays 0, and
    // these defaults are still pushed below.
    if ((dirtyFlags & 0x3L) != 0
            && model != null) {
      productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler= productClickHandler;
      if ((productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler== null)) {
        productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler= new ZalnoTraProductBinding.ProductClickHandler();
        productClickHandler = productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler;
      }
      // Handlers are reused across binds with only item replaced, so the frame and include keep
      // the same listener objects.
      productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler.item = model;
      // Example: getMaxLength() returning 120 makes the next block call setHeightDp(container,
      // 120), whatever the variable's name suggests.
      productWidth = model.getMaxLength();
      style = model.getStyle();
      optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler = optionClickHandler;
      if ((optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler== null)) {
        optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler= new ZalnoTraProductBinding.ProductOptionClickHandler();
        optionClickHandler = optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler;
      }
      optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler.item = model;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.productItem.setOnClick(productClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralProductClickHandler);
      this.productItem.setItem(style);
      ViewBindingsKt.setHeightDp(this.container, productWidth);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, optionClickHandlerGetOnFirstClickAndroidxDatabindingExpressionLiteralOptionClickHandler);
    }
    // Runs the include on every pass so its pending changes are flushed even when this binding has
    // no bits set.
    executeBindingsOn(productItem);
  }

  // Listener Stub Implementations
  public static final class ProductClickHandler implements Function0 {
    public CustomEngravingProductItem item;

    @Override
    public final Object invoke() {
      CustomEngravingProductItem item = this.item;

      // Builds a ShopItemSecond event from the template type, order and product ids, quantity,
      // position, style and style label, then sends it through the item's dispatcher.
      item.getDispatcher().onEntityUpdated(new ShopTemplateEvent.ShopItemAction.ShopItemSecond(item.getTemplate().getType(),item.getOrderId(),item.getProductId(),item.getQuantity(),item.getPosition(),item.getStyle(),item.getStyle().getLabel()));
      return null;
    }
  }
  public static final class ProductOptionClickHandler implements Function0 {
    public CustomEngravingProductItem item;

    @Override
    public final Object invoke() {
      CustomEngravingProductItem item = this.item;

      // The GiftSecond event carries quantity, position, order and product ids, plus the style's
      // product uuid and label.
      item.getDispatcher().onEntityUpdated(new ShopTemplateEvent.GiftAction.GiftSecond(item.getQuantity(),item.getPosition(),item.getOrderId(),item.getProductId(),item.getStyle().getProductUuid(),item.getStyle().getLabel()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted and routed to setModel.
        if (115 == variableId) {
            setModel((CustomEngravingProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
