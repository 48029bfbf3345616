/*
 * Base binding for a selectable filter row: an icon, a thumbnail and a label inside a
 * LinearLayoutCompat container. A subclass fills them from the FilterTypedItem given to setItem,
 * which is kept in mItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quickfilter.FilterTypedItem;

public abstract class SelectableItemBinding5 extends ViewDataBinding {

  public final AppCompatTextView labelView;

  public final AppCompatImageView iconView;

  public FilterTypedItem mItem;

  public final LinearLayoutCompat container;

  public final AppCompatImageView thumbView;

  public SelectableItemBinding5(DataBindingComponent dataBindingComponent, View root,
      AppCompatImageView iconView, AppCompatImageView thumbView, LinearLayoutCompat container,
      AppCompatTextView labelView) {
    // 1 is the number of observable local fields a subclass may register.
    super(dataBindingComponent, root, 1);
    this.iconView = iconView;
    this.thumbView = thumbView;
    this.container = container;
    this.labelView = labelView;
  }

  public abstract void setItem(FilterTypedItem item);
}
