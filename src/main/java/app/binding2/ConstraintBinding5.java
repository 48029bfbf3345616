/*
 * Abstract data binding for a ConstraintLayout with an included ProductReviewBinding header, bound
 * to a CategoryShopProductItem; a concrete subclass implements setItem and does the actual view
 * updates.
 */
package app.binding2;

import android.view.View;

abstract public class ConstraintBinding5 extends androidx.databinding.ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final ProductReviewBinding headerView;
  public app.categoryshop2.CategoryShopProductItem mItem;

  public ConstraintBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , ProductReviewBinding headerView) {
    // The final argument reserves one local observable field slot for the subclass's
    // registrations.
    super(bindingComponent, root, 1);
    this.contentLayout = contentLayout;
    this.headerView = headerView;
  }

  public abstract void setItem(app.categoryshop2.CategoryShopProductItem item);
}
