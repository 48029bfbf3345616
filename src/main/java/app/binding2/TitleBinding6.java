/*
 * Abstract data-binding holder for one title text view, keeping a ShortCutCategoryItem in mState
 * with no observable fields registered; subclasses implement setTitleState to store and bind it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category.shortcut.ShortCutCategoryItem;

public abstract class TitleBinding6 extends ViewDataBinding {
  public ShortCutCategoryItem mState;
  public final AppCompatTextView titleView;

  public TitleBinding6(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView) {
    super(bindingComponent, root, 0);
    this.titleView = titleView;
  }

  public abstract void setTitleState(ShortCutCategoryItem state);
}
