/*
 * Holds the views of a section: a title, a subtitle, an image and a RecyclerView inside a synced
 * horizontal scroll view. It also holds a nullable PrineRia model that a concrete subclass assigns
 * through setItems.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView;
import prineria.PrineRia;

public abstract class ScrollListBinding2 extends ViewDataBinding {

  @NonNull public final AppCompatImageView imageView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SyncedHorizontalScrollView scrollView;
  @NonNull public final AppCompatTextView subtitleView;
  @NonNull public final AppCompatTextView titleView;
  @Nullable public PrineRia viewModel;

  public ScrollListBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final AppCompatImageView imageView, @NonNull final RecyclerView recyclerView, @NonNull final SyncedHorizontalScrollView scrollView, @NonNull final AppCompatTextView subtitleView, @NonNull final AppCompatTextView titleView) {
    // The 2 reserves two slots for observing fields in the data binding base class.
    super(bindingComponent, root, 2);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Takes the model that the viewModel field holds, despite being named setItems. Implementations
   * decide how it is applied to the views.
   */
  public abstract void setItems(@Nullable PrineRia viewModel);
}
