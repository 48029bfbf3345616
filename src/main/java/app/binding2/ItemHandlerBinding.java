/*
 * Minimal abstract binding that holds a SearchKeywordItem handler set through setHandler and
 * passes its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import search.keyword.SearchKeywordItem;

public abstract class ItemHandlerBinding extends androidx.databinding.ViewDataBinding {
  public ItemHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(SearchKeywordItem handler);

  public SearchKeywordItem handler;
}
