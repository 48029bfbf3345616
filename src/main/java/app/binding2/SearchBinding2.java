/*
 * Declares the views for a screen bound to an OrderRefundViewModel. They are a toolbar with a back
 * icon, title and subtitle texts, an edit text, two more texts, a filter row, a divider, and a
 * RecyclerView next to a NestedScrollView. The concrete subclass implements setItem and binds the
 * model, and thirteen observable slots are reserved for its field listeners. The constructor's
 * parameter order differs from the field declaration order, so callers must follow the parameter
 * list.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel;

public abstract class SearchBinding2 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final AppCompatImageView backIcon;
   public final ConstraintLayout container;
   public final View divider;
   public final LinearLayoutCompat filterLayout;
   public OrderRefundViewModel item;
   public final AppCompatEditText searchInput;
   public final NestedScrollView scrollView;
   public final RecyclerView resultList;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView titleText;
   public final Toolbar toolbar;
   public final AppCompatTextView clearText;
   public final AppCompatTextView submitText;

   public SearchBinding2(DataBindingComponent bindingComponent, View view, AppCompatImageView backIcon, ConstraintLayout container, LinearLayoutCompat filterLayout, RecyclerView resultList, NestedScrollView scrollView, Toolbar toolbar, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatEditText searchInput, AppCompatTextView clearText, AppCompatTextView submitText) {
      super(bindingComponent, view, 13);
      this.backIcon = backIcon;
      this.container = container;
      this.filterLayout = filterLayout;
      this.resultList = resultList;
      this.scrollView = scrollView;
      this.toolbar = toolbar;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.searchInput = searchInput;
      this.clearText = clearText;
      this.submitText = submitText;
   }

   public abstract void setItem(OrderRefundViewModel item);
}
