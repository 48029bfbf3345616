/*
 * Abstract binding for a ZalnoTra screen. It holds containers, three included section bindings,
 * two RecyclerViews and two plain views, plus a ZalnoTraViewModel that subclasses store through
 * setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel;

/**
 * ZalnoTra Binding
 */
public abstract class ZalnoTraBinding2 extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public ZalnoTraBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root, CardView cardView, FrameLayout leftContainer,
      FrameLayout rightContainer, ProductSheetBinding topSection, LinearListBinding middleSection,
      FlowLayoutBinding bottomSection, RecyclerView productList, RecyclerView giftList,
      View divider, View spacer) {
    // A local field count of fourteen sizes the observable table that subclasses register into.
    super(_bindingComponent, _root, 14);
    // The root field is the ConstraintLayout argument, kept apart from the _root view passed to
    // the superclass.
    this.root = root;
    this.cardView = cardView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.bottomSection = bottomSection;
    this.productList = productList;
    this.giftList = giftList;
    this.divider = divider;
    this.spacer = spacer;
  }

  public abstract void setViewModel(ZalnoTraViewModel viewModel);

  public final ConstraintLayout root;

  public final CardView cardView;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  /**
   * The three section fields are included layouts' bindings, so their views are reached through
   * those bindings.
   */
  public final ProductSheetBinding topSection;

  public final LinearListBinding middleSection;

  public final FlowLayoutBinding bottomSection;

  public final RecyclerView productList;

  public final RecyclerView giftList;

  public final View divider;

  public final View spacer;

  /**
   * Not final, so that a setViewModel implementation can store the model.
   */
  public ZalnoTraViewModel viewModel;
}
