/*
 * Abstract base for the category home layout's binding. It holds three lists and an empty text
 * view passed in by a subclass, plus a data field that getListData returns and that subclasses
 * fill through setListData.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shortcut.di.ShortcutViewModel;
import kr.zalnobex.me.idus.R;

public abstract class BaseListBinding4 extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView topList;

  public final RecyclerView middleList;

  public final RecyclerView bottomList;

  public final AppCompatTextView emptyText;

  public ShortcutViewModel data;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView topList,
      RecyclerView middleList, RecyclerView bottomList, AppCompatTextView emptyText) {
    // The 4 is the number of observable slots the base class reserves for updateRegistration.
    super(bindingComponent, root, 4);
    this.topList = topList;
    this.middleList = middleList;
    this.bottomList = bottomList;
    this.emptyText = emptyText;
  }

  public abstract void setListData(ShortcutViewModel listData);

  /**
   * Returns the field as last stored, which stays null until it is set.
   */
  public ShortcutViewModel getListData() {
    return data;
  }

  /** Inflates fragment_category_home, the category home tab. */
  public static BaseListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; the component
    // argument is passed on as given.
    return ViewDataBinding.<BaseListBinding4>inflateInternal(inflater, R.layout.fragment_category_home, root, attachToRoot, component);
  }
}
