/*
 * Declares a coupon panel's views, including a RecyclerView and a nested CardItemBinding4 whose
 * views are reached through cardBinding. Binding the nullable DaltaRaItem is left to a subclass's
 * setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.coupon.DaltaRaItem;

/**
 * A coupon panel with side images, a list, texts and a nested card binding, bound from a
 * DaltaRaItem.
 */
public abstract class RecyclerPanelBinding extends ViewDataBinding {

  // views
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final AppCompatImageView leftImage;
  @NonNull
  public final AppCompatImageView rightImage;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final AppCompatTextView subtitleView;
  @NonNull
  public final CardItemBinding4 cardBinding;

  // variables
  @Nullable
  public DaltaRaItem item;

  public RecyclerPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView rightImage, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull CardItemBinding4 cardBinding) {
    // One observed local field slot is reserved for the subclass's change tracking.
    super(bindingComponent, view, 1);
    this.frameLayout = frameLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.cardBinding = cardBinding;
  }

  /**
   * Accepts null, as annotated.
   */
  public abstract void setItem(@Nullable DaltaRaItem item);
}
