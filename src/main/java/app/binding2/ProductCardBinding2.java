/*
 * Binds a RecentProductItem to a product card. The image URL goes to imageView, the product name
 * to nameView, and a throttled click on the container reports the item to its listener. The view
 * model is not observable, so only bindViewModel (bit 1) and invalidateAll (bit 2) mark work.
 * executeBindings reloads the image and name on either bit but attaches the click listener only on
 * bit 2. The handler never changes, and onClick reads the current view model when a click arrives.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.ProductsResponse;
import app.product.ui.ProductItemState;
import app.search.home.RecentProductItem;
import ui.home.items.HomeItem;
import drawables.DrawableUtils;
import app.click.ClickListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding2 extends ItemViewBinding implements ClickListener.ClickCallback {

  public static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(R.id.cv_product, 3);
  }

  /**
   * A click handler built with this binding as its callback and the id 1.
   */
  public final ClickListener clickHandler;

  public final ConstraintLayout container;
  public final AppCompatImageView imageView;

  public final AppCompatTextView nameView;

  /**
   * Bit 1 means the view model was replaced and bit 2 means a full invalidation. The constructor's
   * invalidateAll replaces the initial -1 with 2.
   */
  public long dirtyFlags = -1L;

  public ProductCardBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root container, the image, the name, and the card from idMap in slot 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idMap));
  }

  private ProductCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    CardView productCard = (CardView) bindings[3];
    this.container = (ConstraintLayout) bindings[0];
    container.setTag(null);
    this.imageView = (AppCompatImageView) bindings[1];
    imageView.setTag(null);
    this.nameView = (AppCompatTextView) bindings[2];
    nameView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll requests the pass that attaches it to the container.
    this.clickHandler = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void bindViewModel(RecentProductItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  // Listener Stub Implementations
  @Override
  public final void onClick() {
    // Reads the view model at click time, so a click after a rebind reports the new item; with no
    // view model the click does nothing.
    RecentProductItem viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.getListener().onEntityUpdated(new HomeItem.StoreItem(viewModel));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RecentProductItem viewModel = this.viewModel;
    // Either bit refreshes the image and the name.
    long viewModelDirty = 3L & dirtyFlags;
    String productName = null;
    String viewModelProductImageUrl;
    if (viewModelDirty != 0L) {
      ProductItemState viewModelProduct;
      if (viewModel != null) {
        viewModelProduct = viewModel.getProduct();
      } else {
        viewModelProduct = null;
      }
      ProductsResponse productsResponseProduct;
      if (viewModelProduct != null) {
        viewModelProductImageUrl = viewModelProduct.getImageUrl();
        productsResponseProduct = viewModelProduct.getProductResponse();
      } else {
        productsResponseProduct = null;
        viewModelProductImageUrl = null;
      }
      // A null at any step (no view model, no product or no response) leaves the name null, which
      // clears the text.
      if (productsResponseProduct != null) {
        productName = productsResponseProduct.getName();
      }
    } else {
      viewModelProductImageUrl = null;
    }
    // Only bit 2 attaches the listener. A plain view-model change (bit 1) keeps the existing
    // listener, which reads the new view model on its own.
    if ((dirtyFlags & 2L) != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler);
    }
    if (viewModelDirty != 0L) {
      AppCompatImageView imageView = this.imageView;
      // The same empty-logo drawable is passed for both drawable arguments, each looked up through
      // the image view's context.
      ViewBindingsKt.loadImage(imageView, viewModelProductImageUrl, "center_crop",
          DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), false);
      this.nameView.setText(productName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit 2, which both rewrites the views and attaches the click listener again.
      dirtyFlags = 2L;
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
        // Variable id 115 maps to bindViewModel; any other id is refused.
        if (115 == variableId) {
            bindViewModel((RecentProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
