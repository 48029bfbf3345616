/*
 * Abstract binding holder for a header with two images, a RecyclerView, and title and subtitle
 * texts. It only stores these views and a RecommendItem, and a subclass writes them in
 * setViewModel. The RecommendItem here comes from the recommend2 package, not the app.recommend3
 * type that PersonPointBinding uses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import recommend2.RecommendItem;

public abstract class RecyclerHeaderBinding2 extends ViewDataBinding {

  public RecyclerHeaderBinding2(DataBindingComponent bindingComponent, View root,
      androidx.appcompat.widget.AppCompatImageView imageView,
      androidx.appcompat.widget.AppCompatImageView secondImageView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatTextView titleView,
      androidx.appcompat.widget.AppCompatTextView subtitleView) {
    // Declares one observable field for a subclass to register.
    super(bindingComponent, root, 1);
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public final androidx.appcompat.widget.AppCompatImageView imageView;

  public final androidx.appcompat.widget.AppCompatImageView secondImageView;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final androidx.appcompat.widget.AppCompatTextView titleView;

  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  public RecommendItem viewModel;

  /**
   * Each subclass decides how the item's data reaches the five views.
   */
  public abstract void setViewModel(RecommendItem viewModel);
}
