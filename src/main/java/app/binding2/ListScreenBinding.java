/*
 * Abstract binding for a list screen with an input row, swipe refresh, a recycler view, a footer
 * and two nested bindings, driven by a ReviewListViewModel. The constructor stores each argument
 * by position after reserving eight observable slots. The static inflate builds an instance
 * through ViewDataBinding's internal inflation path with the default component.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.viewmodel2.ReviewListViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final androidx.appcompat.widget.AppCompatButton button;
  public final View divider;
  public final AppCompatEditText editText;
  public final View separator;
  public final EmptyBinding2 toolbarBar;
  /**
   * emptyView is typed as ToolbarBinding4 and toolbarBar as EmptyBinding2; the names and the types
   * do not match, so go by the type when calling into them.
   */
  public final ToolbarBinding4 emptyView;
  public final androidx.appcompat.widget.AppCompatImageView imageView;
  public final RecyclerView recyclerView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  public final View footer;
  public ReviewListViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public ListScreenBinding(DataBindingComponent localFieldId, View root, androidx.appcompat.widget.AppCompatButton cls, View adblEditorPane, AppCompatEditText cls_2, View adapter, EmptyBinding2 syncListener, ToolbarBinding4 adblDevicesPane, androidx.appcompat.widget.AppCompatImageView cls_3, RecyclerView appOuterBorder, androidx.swiperefreshlayout.widget.SwipeRefreshLayout context, View connectable) {
    // Eight observable slots are reserved for the subclass, indices 0 through 7.
    super(localFieldId,root,8);
    this.button = cls;
    this.divider = adblEditorPane;
    this.editText = cls_2;
    this.separator = adapter;
    toolbarBar = syncListener;
    emptyView = adblDevicesPane;
    imageView = cls_3;
    recyclerView = appOuterBorder;
    refreshLayout = context;
    this.footer = connectable;
  }
  public abstract void setViewModel(ReviewListViewModel viewModel);

  /** Inflates activity_comment_list, the comment list screen. */
  public static ListScreenBinding inflate(android.view.LayoutInflater inflater) {
    // inflateInternal inflates with a null parent and no attach, and returns the binding for that
    // layout, cast to ListScreenBinding; the cast fails if the generated binding for this layout
    // is of another type.
    return androidx.databinding.ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_comment_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
