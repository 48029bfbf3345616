/*
 * Base binding for a search contents row with one icon and one text view, bound by a subclass from
 * the SearchContentsItem passed to setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.ui.SearchContentsItem;

public abstract class SimpleItemBinding2 extends ViewDataBinding {

  public final AppCompatImageView iconView;

  public final AppCompatTextView textView;

  public SearchContentsItem mItem;

  /**
   * The component parameter comes last here but is passed first to the superclass, with no
   * observable local fields.
   */
  public SimpleItemBinding2(View root, AppCompatImageView iconView, AppCompatTextView textView,
      DataBindingComponent dataBindingComponent) {
    super(dataBindingComponent, root, 0);
    this.iconView = iconView;
    this.textView = textView;
  }

  public abstract void setItem(SearchContentsItem item);
}
