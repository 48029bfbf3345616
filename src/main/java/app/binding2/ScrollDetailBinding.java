/*
 * Abstract data binding for a scrolling detail page: a toolbar, a NestedScrollView, a transaction
 * text, a divider and four included layout bindings, bound to a DetailState. A subclass receives
 * the views through the constructor and implements setDetailState, with six observable slots
 * reserved for it.
 */
package app.binding2;

import android.view.View;

abstract public class ScrollDetailBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final ActionButtonBaseBinding actionBar;
  public final ArtistListBinding artistListView;
  public final View divider;
  public final FooterBinding footerView;
  public final androidx.core.widget.NestedScrollView nestedScrollView;
  public final ListHeaderBinding5 paymentInfoView;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final androidx.appcompat.widget.AppCompatTextView transactionView;
  public app.detail.DetailState mDetailState;

  public ScrollDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , FooterBinding footerView
    , ActionButtonBaseBinding actionBar
    , ArtistListBinding artistListView
    , ListHeaderBinding5 paymentInfoView
    , androidx.appcompat.widget.AppCompatTextView transactionView
    , androidx.core.widget.NestedScrollView nestedScrollView
    , androidx.appcompat.widget.Toolbar toolbar
    , View divider) {
    // The constructor only stores references; its parameter order differs from the field order, so
    // callers must pass views by position exactly as declared.
    super(bindingComponent, root, 6);
    this.footerView = footerView;
    this.actionBar = actionBar;
    this.artistListView = artistListView;
    this.paymentInfoView = paymentInfoView;
    this.transactionView = transactionView;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  public abstract void setDetailState(app.detail.DetailState detailState);
}
