/*
 * Abstract binding for a coupon list item with a flow layout of tags, left and right images, two
 * RecyclerViews and title and subtitle texts; a subclass binds the CouponMasterListItem through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.list.CouponMasterListItem;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ImageListBinding extends ViewDataBinding {

  public CouponMasterListItem viewModel;

  /**
   * The flow layout wraps its child tags onto new rows when a row runs out of width.
   */
  public final FlowLayout tagLayout;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public ImageListBinding(DataBindingComponent bindingComponent, View root,

      FlowLayout tagLayout, AppCompatImageView leftImage, AppCompatImageView rightImage, RecyclerView firstList, RecyclerView secondList, AppCompatTextView titleText,

      AppCompatTextView subtitleText) {
    // One observable slot is reserved for the subclass; the constructor stores the views as given
    // and binds nothing itself.
    super(bindingComponent, root, 1);
          this.tagLayout = tagLayout;
          this.leftImage = leftImage;
          this.rightImage = rightImage;
          this.firstList = firstList;
          this.secondList = secondList;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
  }
  public abstract void setViewModel(final CouponMasterListItem viewModel);
}
