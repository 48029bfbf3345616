/*
 * Abstract binding pairing an image view with a RecyclerView for a card-selection input state,
 * which a subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cardselect.InputState;

public abstract class ImageRecyclerBinding2 extends ViewDataBinding {

  public InputState viewModel;

  public final AppCompatImageView imageView;

  public final RecyclerView list;

  public ImageRecyclerBinding2(DataBindingComponent bindingComponent, View root,

      AppCompatImageView imageView, RecyclerView list) {
    // Reserves one observable slot for the subclass.
    super(bindingComponent, root, 1);
          this.imageView = imageView;
          this.list = list;
  }
  public abstract void setViewModel(final InputState viewModel);
}
