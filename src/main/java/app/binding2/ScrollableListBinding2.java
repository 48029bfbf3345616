/*
 * Abstract binding for a showroom item with three icons, three labels and two lists inside a
 * SyncedHorizontalScrollView, driven by a ShowroomItemViewModel that the subclass sets.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.showroom.item.ShowroomItemViewModel;
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView;

public abstract class ScrollableListBinding2 extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView iconOne;
  public final androidx.appcompat.widget.AppCompatImageView iconTwo;
  public final androidx.appcompat.widget.AppCompatImageView iconThree;
  public final RecyclerView listOne;
  public final RecyclerView listTwo;
  /**
   * The two lists are held beside this scroll view; how their scrolling is linked is left to the
   * subclass and the view itself.
   */
  public final SyncedHorizontalScrollView scrollView;
  public final androidx.appcompat.widget.AppCompatTextView labelOne;
  public final androidx.appcompat.widget.AppCompatTextView labelTwo;
  public final androidx.appcompat.widget.AppCompatTextView labelThree;
  public ShowroomItemViewModel viewModel;
  public ScrollableListBinding2(DataBindingComponent lifecycleOwner, View decorView, androidx.appcompat.widget.AppCompatImageView callbackCount, androidx.appcompat.widget.AppCompatImageView completeListeners, androidx.appcompat.widget.AppCompatImageView closeListeners, RecyclerView startDragListeners, RecyclerView mStartDragListeners, SyncedHorizontalScrollView translator, androidx.appcompat.widget.AppCompatTextView installSourceInfo, androidx.appcompat.widget.AppCompatTextView channelId, androidx.appcompat.widget.AppCompatTextView backgroundAnimationListener) {
    // Five observable slots, indices 0 to 4, are reserved for the subclass's registrations.
    super(lifecycleOwner,decorView,5);
    iconOne = callbackCount;
    iconTwo = completeListeners;
    iconThree = closeListeners;
    listOne = startDragListeners;
    listTwo = mStartDragListeners;
    scrollView = translator;
    labelOne = installSourceInfo;
    labelTwo = channelId;
    labelThree = backgroundAnimationListener;
  }
  public abstract void setViewModel(ShowroomItemViewModel viewModel);
}
