/*
 * Binds one product row of an order-cancel list from a ProductModel: an image, a badge, a title, a
 * count and a price. setModel marks bit 1 and invalidateAll sets bit 2. When either bit is set,
 * executeBindings reads every field and updates all seven view bindings together. The count and
 * price are formatted through string resources, and each of their views is shown only when its
 * source value is non-null.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import views.ClickableKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge;
import product.ProductModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class OrderCancelBadgeBinding
  extends ItemHeaderBinding
{
  public long mDirtyFlags;
  
  public OrderCancelBadgeBinding(View paramView, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, DataBindingComponent paramDataBindingComponent)
  {
    super(paramView, paramAppCompatImageView, paramAppCompatTextView1, paramAppCompatTextView2, paramAppCompatTextView3, paramAppCompatTextView4, paramDataBindingComponent);
  }

  /** The mapper's constructor (item_order_cancel_selection_product): the image, badge, title, count and price views. */
  public OrderCancelBadgeBinding(DataBindingComponent bindingComponent, View root)
  {
    // Six slots, all from layout tags; there is no include or id map.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null), bindingComponent);
  }

  private OrderCancelBadgeBinding(View root, Object[] bindings, DataBindingComponent bindingComponent)
  {
    this(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], bindingComponent);
    ((View) bindings[0]).setTag(null);
    // Clears the binding tags on the five child views, as already done for the root above.
    for (int i = 1; i < 6; i++) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void setModel(ProductModel paramProductModel)
  {
    this.model = paramProductModel;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProductModel localProductModel = this.model;
    long l2 = l1 & 3L;
    boolean bool1 = false;
    String str1 = null;
    // localObject first holds the count and is later reused to hold the formatted price.
    Object localObject = null;
    String str3;
    boolean bool2;
    OrderCancelBadge localOrderCancelBadge;
    String str2;
    String str4;
    if (l2 != 0L)
    {
      Double localPrice;
      if (localProductModel != null)
      {
        localObject = localProductModel.count;
        str3 = localProductModel.imageUrl;
        localOrderCancelBadge = localProductModel.badge;
        str2 = localProductModel.title;
        localPrice = localProductModel.price;
      }
      else
      {
        // With no model every source is null, so the count and price views end up hidden and the
        // text views receive null.
        localPrice = null;
        str3 = null;
        localOrderCancelBadge = null;
        str2 = null;
      }
      // The count text is written to priceView and the price text to badgeView, as the setText
      // calls below show.
      str4 = String.format(priceView.getResources().getString(R.string.format_count_with_slash), localObject);
      // bool1 and bool2 swap roles below: afterwards bool1 is the count check and bool2 is the
      // price check. Example: count 3 with a null price leaves priceView visible and badgeView
      // hidden.
      boolean bool3 = localObject != null;
      str1 = String.format(badgeView.getResources().getString(R.string.format_price_and_currency_unit), localPrice);
      if (localPrice != null) {
        bool1 = true;
      }
      bool2 = bool1;
      bool1 = bool3;
      localObject = str1;
    }
    else
    {
      bool2 = false;
      str3 = null;
      localOrderCancelBadge = null;
      str2 = null;
      str4 = null;
    }
    if (l2 != 0L)
    {
      AppCompatImageView localImageView = imageView;
      // The empty-logo drawable is passed in both drawable positions, with "center_crop" as the
      // scale argument.
      ViewBindingsKt.loadRoundedImage(localImageView, str3, "center_crop", DrawableUtils.getDrawable(localImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
      // The badge object goes to titleView, and the model's title text goes to subtitleView.
      ClickableKt.bindBadge(titleView, localOrderCancelBadge);
      TextBindingAdapter.setText(subtitleView, str2);
      TextBindingAdapter.setText(priceView, str4);
      ViewBindingsKt.bindVisibility(priceView, bool1);
      TextBindingAdapter.setText(badgeView, str1);
      ViewBindingsKt.bindVisibility(badgeView, bool2);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces any pending bits; bit 2 falls within mask 3, so a full pass rebinds everything.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ProductModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
