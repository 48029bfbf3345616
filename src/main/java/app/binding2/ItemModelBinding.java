package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feed.event.FeedEventShowMoreItem;

/**
 * Binds an item model without holding any views of its own.
 * Base binding for a row bound to a FeedEventShowMoreItem.
 */
public abstract class ItemModelBinding extends ViewDataBinding {
  public FeedEventShowMoreItem model;

  /**
   * The generated subclass passes its own observable slot count.
   */
  public ItemModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setModel(FeedEventShowMoreItem model);
}
