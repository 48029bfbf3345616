/*
 * Stores the views of activity_gift_card_recommend: an AppBarLayout with a toolbar and texts, a
 * tab row, a RecyclerView, a FrameLayout for fragments and a divider, plus a
 * GiftCardRecommendationViewModel in mPageState. Six observable slots are reserved for a subclass,
 * which implements setState. The static inflate skips DataBindingUtil's lookup and constructs
 * GiftCardFragmentBinding directly from a freshly inflated root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Abstract binding for a page with a toolbar, an app bar, a tab row, a list and a fragment
 * container, bound to the gift card recommendation view model.
 */
abstract public class ToolbarPageBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final androidx.appcompat.widget.AppCompatTextView actionView;
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  public final View divider;
  public final FrameLayout fragmentContainer;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final androidx.appcompat.widget.LinearLayoutCompat tabLayout;
  public final androidx.appcompat.widget.AppCompatTextView transactionView;
  public kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel mPageState;

  public ToolbarPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , com.google.android.material.appbar.AppBarLayout appBarLayout
    , FrameLayout fragmentContainer
    , androidx.appcompat.widget.LinearLayoutCompat tabLayout
    , androidx.recyclerview.widget.RecyclerView listView
    , androidx.appcompat.widget.Toolbar toolbar
    , androidx.appcompat.widget.AppCompatTextView actionView
    , androidx.appcompat.widget.AppCompatTextView subtitleView
    , androidx.appcompat.widget.AppCompatTextView transactionView
    , View divider) {
    // The constructor only keeps references; its parameter order does not follow the field order,
    // so call sites must match the declared sequence.
    super(bindingComponent, root, 6);
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.listView = listView;
    this.toolbar = toolbar;
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.transactionView = transactionView;
    this.divider = divider;
  }

  public abstract void setState(kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel pageState);

    /** Inflates activity_gift_card_recommend into its GiftCardFragmentBinding implementation. */
    public static ToolbarPageBinding inflate(android.view.LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // the binding then maps; the caller still has to attach that root to a window or parent.
        return new GiftCardFragmentBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_gift_card_recommend, null, false));
    }
}
