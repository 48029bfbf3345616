/*
 * Keeps final references to a spacer view, a card, a flow layout and a text view, along with two
 * bound variables: a Boolean flag and a BundleDiscountBannerItemViewModel state. Subclasses
 * implement both setters.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.nex3z.flowlayout.FlowLayout;

import app.productdetail.BundleDiscountBannerItemViewModel;

public abstract class FlowCardBinding extends androidx.databinding.ViewDataBinding {
  public final View spacer;

  public final CardView cardView;

  public final FlowLayout flowLayout;

  public final AppCompatTextView textView;

  /**
   * This is a boxed Boolean, so it holds null as well as true or false until setFlag stores a
   * value.
   */
  public Boolean mFlag;

  public BundleDiscountBannerItemViewModel mState;

  public FlowCardBinding(DataBindingComponent _bindingComponent, View _root, View spacer,
      CardView cardView, FlowLayout flowLayout, AppCompatTextView textView) {
    super(_bindingComponent, _root, 0);
    this.spacer = spacer;
    this.cardView = cardView;
    this.flowLayout = flowLayout;
    this.textView = textView;
  }

  public abstract void setFlag(Boolean flag);

  public abstract void setState(BundleDiscountBannerItemViewModel state);
}
