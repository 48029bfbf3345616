/*
 * Binds a product-detail row to a ProductLogViewModel. The item held in the view model's
 * observedItem field supplies the icon image and the title, and decides whether the description
 * text and the nested list are shown. setSection and changes to observedItem set dirty bits and
 * request a rebind; executeBindings clears the bits and re-applies the item. A click on the
 * description goes through clickListener to onClick, which sends an EmptyState event to the item's
 * own event listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import callback.ClickHandler;
import app.productdetail.handler.ProductLogViewModel;
import app.detail.event.ScreenState;
import productitem.ProductDetailItem;
import textutils.TextBindingAdapter;

public final class ProductActionBinding2 extends ImageListBinding4 implements ClickHandler.ClickListener {

  /**
   * Views found by id: v_handler at index 5 and handlerImage at index 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.v_handler, 5);
    sViewsWithIds.put(R.id.handlerImage, 6);
  }

  public final AppCompatTextView descriptionText;
  public final AppCompatTextView titleText;

  public final ClickHandler clickListener;

  /**
   * Dirty bits: 0x1 means observedItem changed, 0x2 a new view model, and 0x4 a full invalidate,
   * which also installs the click listener.
   */
  public long mDirtyFlags = -1L;

  public ProductActionBinding2(androidx.databinding.DataBindingComponent componentBuilder, View view) {
    this(componentBuilder, view,
        androidx.databinding.ViewDataBinding.mapBindings(componentBuilder, view, 7, null, sViewsWithIds));
  }

  // Takes the views mapped from the layout once, in the order given by the id table.
  private ProductActionBinding2(androidx.databinding.DataBindingComponent componentBuilder, View view, Object[] bindings) {
    // The superclass receives the icon (index 1), the ConstraintLayout (index 5) and the list
    // (index 4).
    super(view, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[5], componentBuilder,
        (RecyclerView) bindings[4]);
    AppCompatImageView handlerImage = (AppCompatImageView) bindings[6];
    this.icon.setTag(
        null);
    ((LinearLayoutCompat) bindings[0]).setTag(
        null);
    this.titleText = (AppCompatTextView) bindings[2];
    titleText.setTag(null);
    this.descriptionText = (AppCompatTextView) bindings[3];
    descriptionText.setTag(null);
    list.setTag(null);
    setRootTag(view);
    // Passes this binding to the handler as its ClickListener with id 1; the handler is attached
    // to descriptionText on the first full bind.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void setSection(ProductLogViewModel mViewModel) {
    // Stored in the inherited sectionItem field, which onClick and executeBindings read.
    this.sectionItem = mViewModel;

    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void onClick(int position) {
    // Walks from the view model to the observedItem field to the item, and returns without sending
    // anything at the first null.
    ProductLogViewModel mViewModel = this.sectionItem;
    if(mViewModel != null) {
      ObservableField observedItemField = mViewModel.observedItem;
      if(observedItemField != null) {
        ProductDetailItem observedItem = (ProductDetailItem)observedItemField.get();
        if(observedItem != null) {
          observedItem.eventListener.onEntityUpdated(ScreenState.EmptyState.INSTANCE);
        }
      }
    }

  }

  @Override
  public final void executeBindings() {
    long mDirtyFlags_;
    synchronized(this) {
      mDirtyFlags_ = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ProductLogViewModel mViewModel = this.sectionItem;
    // 7 is all three bits, so any change re-reads the item; 0x4 alone, on the first bind, still
    // binds the current item.
    long observedItemDirtyFlags = 7L & mDirtyFlags_;
    boolean observedItemIsCartItem = false;
    String observedItemTitle = null;
    ProductDetailActionType observedItemActionType = null;
    boolean observedItemIsExpandable$presentation_productionRelease;
    String observedItemImageUrl;
    if(observedItemDirtyFlags != 0L) {
      ObservableField observedItemField;
      if(mViewModel != null) {
        observedItemField = mViewModel.observedItem;
      } else {
        observedItemField = null;
      }

      // Registers slot 0 so a new value in observedItem comes back through onFieldChange as bit
      // 0x1.
      updateRegistration(0, observedItemField);
      ProductDetailItem observedItem;
      if(observedItemField != null) {
        observedItem = (ProductDetailItem)observedItemField.get();
      } else {
        observedItem = null;
      }

      // With no item, the title, image URL and action type stay null and both visibility flags
      // stay false, so the description and the list are hidden.
      if(observedItem != null) {
        observedItemIsExpandable$presentation_productionRelease = observedItem.isExpandable;
        observedItemActionType = observedItem.actionType;
        observedItemImageUrl = observedItem.imageUrl;
        observedItemTitle = observedItem.title;
      } else {
        observedItemIsExpandable$presentation_productionRelease = false;
        observedItemTitle = null;
        observedItemImageUrl = null;
      }

      // The description shows only for the CART action type. For example, an expandable item of
      // another type shows the list but hides the description.
      if(observedItemActionType == ProductDetailActionType.CART) {
        observedItemIsCartItem = true;
      }
    } else {
      observedItemIsExpandable$presentation_productionRelease = false;
      observedItemImageUrl = null;
    }

    if(observedItemDirtyFlags != 0L) {
      // Loads the image URL into the icon with centre crop, passing the empty-logo drawable for
      // both drawable arguments; a null URL is passed on as is.
      ViewBindingsKt.loadRoundedImage(this.icon, observedItemImageUrl, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
      TextBindingAdapter.setText(this.titleText, observedItemTitle);
      ViewBindingsKt.bindVisibility(this.descriptionText, observedItemIsCartItem);
      ViewBindingsKt.bindVisibility(this.list, observedItemIsExpandable$presentation_productionRelease);
    }

    // Only a full invalidate sets the click listener, because the listener object never changes.
    if((4L & mDirtyFlags_) != 0L) {
      this.descriptionText.setOnClickListener(this.clickListener);
    }

  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // There are no included bindings here, so pending work means only non-zero dirty bits.
      if(this.mDirtyFlags == 0L) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the bits with 0x4; every bound view still refreshes because the mask 7 includes
      // it.
      this.mDirtyFlags = 4L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
    // Only slot 0, the observedItem field, is registered; fieldId 0 marks bit 0x1.
    switch(fieldIndex) {
    case 0: {
      ObservableField observedItemField = (ObservableField)field;
      if(fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags |= 1L;
          return true;
        }
      }

      return false;
    }
    default: {
      return false;
    }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSection((ProductLogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
