/*
 * Binds a web-content block whose toggle text and arrow icon follow an observable "selected" flag
 * taken from the page state, with an included loading-progress binding held in toolbar. setState
 * stores the state and marks it dirty. executeBindings then reads the flag, registers it as
 * observable field 1 so that later flips come back through onFieldChange, and picks the text and
 * icon. mDirtyFlags bits are 1 for the included binding, 2 for the observable flag, 4 for the
 * state and 8 for a full invalidation; the included binding is executed at the end of every pass.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import product.detail.webview.PriviLia;
import textutils.TextBindingAdapter;

public final class ExpandableDescriptionBinding
  extends WebContentBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags;
  
  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "layout_loading_progress";
    // The include sits in root slot 0 and fills binding slot 2 with the loading-progress layout;
    // the four id-mapped views take slots 3 to 6, giving seven slots.
    sIncludes.setIncludes(0, arrayOfString, new int[] { 2 }, new int[] { R.layout.layout_loading_progress });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view, 3);
    sViewsWithIds.put(R.id.barrier, 4);
    sViewsWithIds.put(R.id.fl_expand_layout, 5);
    sViewsWithIds.put(R.id.more_description, 6);
  }
  
  public ExpandableDescriptionBinding(DataBindingComponent paramDataBindingComponent, View paramView, FrameLayout paramFrameLayout, FlagBinding paramLoadingProgressBinding, LinearLayoutCompat paramLinearLayoutCompat, AppCompatTextView paramAppCompatTextView, WebView paramWebView)
  {
    super(paramDataBindingComponent, paramView, paramFrameLayout, paramLoadingProgressBinding, paramLinearLayoutCompat, paramAppCompatTextView, paramWebView);
  }
  
  @Override
  public final void setState(PriviLia pageState)
  {
    this.pageState = pageState;
    synchronized (this)
    {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  /**
   * Handles changes reported by the included binding (local field 0). Only property id 0, the
   * whole-object signal, marks bit 1 and returns true so a rebind is requested; other ids are
   * ignored.
   */
  public final boolean onExpandedChanged(int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PriviLia localPageState = this.pageState;
    // 0xE is bits 2, 4 and 8. The text and icon are recomputed when the flag fires, when the state
    // is replaced or when everything is invalidated, but not for bit 1 alone.
    long l2 = l1 & 0xEL;
    ObservableBoolean localObservableBoolean = null;
    Drawable localDrawable = null;
    String str;
    if (l2 != 0L)
    {
      if (localPageState != null) {
        localObservableBoolean = localPageState.getSelected();
      }
      // Called even with null, so a previous state's flag stops being watched and the new one, if
      // any, is watched as field 1.
      updateRegistration(1, localObservableBoolean);
      boolean bool;
      // A null state or null flag counts as false. Example: false gives the show-more string and
      // the down arrow; true gives the less string and the up arrow.
      if (localObservableBoolean != null) {
        bool = localObservableBoolean.get();
      } else {
        bool = false;
      }
      if (l2 != 0L) {
        l1 |= bool ? 160L : 80L;
      }
      str = emptyText.getResources().getString(bool ? R.string.product_description_less_more : R.string.product_description_show_more);
      Context localContext;
      int i;
      if (bool)
      {
        localContext = emptyText.getContext();
        i = R.drawable.ic_icon_arrow_up_p_5;
      }
      else
      {
        localContext = emptyText.getContext();
        i = R.drawable.ic_icon_arrow_down_p_5;
      }
      localDrawable = DrawableUtils.getDrawable(localContext, i);
    }
    else
    {
      str = null;
    }
    // Bit 8 is set only by invalidateAll, so this call runs once per full invalidation and not on
    // state changes.
    if ((8L & l1) != 0L) {
      toolbar.setFlagB(Boolean.TRUE);
    }
    if ((l1 & 0xEL) != 0L)
    {
      TextBindingAdapter.setDrawable(emptyText, localDrawable);
      TextBindingAdapter.setText(emptyText, str);
    }
    executeBindingsOn(toolbar);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so this binding stays pending until both
    // are done.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assignment, not OR: a full invalidation replaces any partial bits with bit 8, which every
      // branch of executeBindings includes.
      mDirtyFlags = 8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field 0 is the included binding and field 1 is the flag registered in executeBindings. For
    // the flag, only property id 0 marks bit 2.
    if (paramInt1 != 0)
    {
      if (paramInt1 == 1)
      {
        ObservableBoolean localObservableBoolean = (ObservableBoolean)paramObject;
        if (paramInt2 == 0)
        {
          synchronized (this)
          {
            mDirtyFlags |= 2L;
            return true;
          }
        }
      }
      return false;
    }
    FlagBinding localLoadingProgressBinding = (FlagBinding)paramObject;
    return onExpandedChanged(paramInt2);
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same id as the one passed to notifyPropertyChanged in setState; any other id reports
        // false.
        if (115 == variableId) {
            setState((PriviLia) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
