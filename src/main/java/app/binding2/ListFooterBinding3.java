/*
 * Abstract binding for a section with an empty-state text, a RecyclerView and a divider. The
 * subclass drives them from a SectionItem given to setListItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sectionlist.SectionItem;

public abstract class ListFooterBinding3 extends ViewDataBinding {
  public final AppCompatTextView emptyText;

  public final RecyclerView recyclerView;

  public final View divider;

  public SectionItem mListItem;

  /**
   * Note the parameter order: root, divider, empty text, binding component, then the RecyclerView.
   */
  public ListFooterBinding3(View _root, View divider, AppCompatTextView emptyText,
      DataBindingComponent _bindingComponent, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  public abstract void setListItem(SectionItem listItem);
}
