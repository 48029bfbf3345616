/*
 * Binds a GiftAnniversarySelector to a list section: an observable flag shows or hides the header
 * and two dividers, and the selected item's id becomes the list's selected position. Both
 * observables are registered in executeBindings, so their changes come back through onFieldChange
 * as dirty bits 1 and 2. A header click tells the selector's listener that no anniversary is
 * chosen. On the first pass the header listener and the list's spacing decoration are also set up.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import gift.anniversary.GiftAnniversaryEvent;
import gift.anniversary.GiftAnniversaryItem;
import gift.anniversary.GiftAnniversarySelector;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class RecyclerListBinding extends LinearListBinding
  implements ClickHandler.ClickListener
{
  /**
   * Bit 1 is the enabled flag, bit 2 the selected item, bit 4 the view model, and bit 8 the first
   * pass or a full invalidate.
   */
  public long dirtyFlags = -1L;
  public final View firstDivider;
  public final View secondDivider;
  public final ClickHandler clickListener;

  public RecyclerListBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 5, null, null));
  }

  private RecyclerListBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] bindings)
  {
    // Slot 0 is the root, slot 4 the header layout and slot 1 the list; the dividers come from
    // slots 2 and 3.
    super(paramComponent, paramView, (ConstraintLayout)bindings[0], (LinearLayoutCompat)bindings[4], (RecyclerView)bindings[1]);
    this.rootLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.firstDivider = (View)bindings[2];
    this.firstDivider.setTag(null);
    this.secondDivider = (View)bindings[3];
    this.secondDivider.setTag(null);
    this.itemList.setTag(null);
    setRootTag(paramView);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void setViewModel(GiftAnniversarySelector paramGiftAnniversarySelector)
  {
    this.viewModel = paramGiftAnniversarySelector;
    synchronized (this)
    {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Reached through onFieldChange for field id 0, the enabled flag. Only change id 0 marks it
   * dirty.
   */
  public final boolean onChangeFlag(int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int paramInt)
  {
    GiftAnniversarySelector localGiftAnniversarySelector = this.viewModel;
    if (localGiftAnniversarySelector != null)
    {
      // Sends GiftAnniversaryNone through the selector's listener; a null view model makes the
      // click do nothing.
      localGiftAnniversarySelector.getListener().onEntityUpdated(GiftAnniversaryEvent.GiftAnniversaryNone.INSTANCE);
    }
  }

  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    GiftAnniversarySelector localGiftAnniversarySelector = this.viewModel;
    int localValue = 0;
    int localPosition;
    // 0xf covers all four bits. Within it, 0xd (bits 1, 4, 8) rereads the flag and 0xe (bits 2, 4,
    // 8) rereads the selection.
    if ((0xfL & l) != 0L)
    {
      int localEnabled;
      if ((l & 0xdL) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localGiftAnniversarySelector != null)
        {
          localObservableBoolean = localGiftAnniversarySelector.getEnabled();
        }
        else
        {
          localObservableBoolean = null;
        }
        // Slot 0 ties this ObservableBoolean to onChangeFlag; passing null clears the slot.
        updateRegistration(0, localObservableBoolean);
        if (localObservableBoolean != null)
        {
          localEnabled = localObservableBoolean.get() ? 1 : 0;
        }
        else
        {
          localEnabled = 0;
        }
      }
      else
      {
        localEnabled = 0;
      }
      if ((l & 0xeL) != 0L)
      {
        ObservableField localObservableField;
        if (localGiftAnniversarySelector != null)
        {
          localObservableField = localGiftAnniversarySelector.getSelectedItem();
        }
        else
        {
          localObservableField = null;
        }
        // Slot 1 ties the selected-item field to onFieldChange id 1, which sets bit 2.
        updateRegistration(1, localObservableField);
        GiftAnniversaryItem localGiftAnniversaryItem;
        if (localObservableField != null)
        {
          localGiftAnniversaryItem = (GiftAnniversaryItem)localObservableField.get();
        }
        else
        {
          localGiftAnniversaryItem = null;
        }
        if (localGiftAnniversaryItem != null)
        {
          // A missing model, field or item leaves the id at 0, so the list is asked to select
          // position 0.
          localValue = localGiftAnniversaryItem.getId();
        }
      }
      // localValue is reused: the selected id moves into localPosition, and localValue then
      // carries the enabled flag as 1 or 0.
      localPosition = localValue;
      localValue = localEnabled;
    }
    else
    {
      localPosition = 0;
    }
    if ((8L & l) != 0L)
    {
      this.headerLayout.setOnClickListener(this.clickListener);
      RecyclerView localRecyclerView = this.itemList;
      float f = localRecyclerView.getResources().getDimension(R.dimen.default_space_8);
      // The default_space_8 dimension is resolved first and passed with the default_space_16
      // resource id to the spacing helper.
      app.model.ViewBindingsKt.addSpacingDecoration(this.itemList, R.dimen.default_space_16, localRecyclerView, f);
    }
    if ((0xdL & l) != 0L)
    {
      // For example, when the flag is true all three views are shown; when it is false or there is
      // no model they are hidden.
      ViewBindingsKt.setVisible(this.headerLayout, localValue != 0);
      ViewBindingsKt.setVisible(this.firstDivider, localValue != 0);
      ViewBindingsKt.setVisible(this.secondDivider, localValue != 0);
    }
    if ((l & 0xeL) != 0L)
    {
      // Uses the selected item's id as the list position, for example id 3 selects position 3.
      ViewBindingsKt.setSelectedPosition(this.itemList, localPosition, null);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces pending bits with 8, which passes the 0xd and 0xe tests, so every view is
      // refreshed.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field id 1 (the selected item) sets bit 2 only for change id 0; unknown field ids return
    // false.
    if (paramInt1 != 0)
    {
      if (paramInt1 == 1)
      {
        ObservableField localObservableField = (ObservableField)paramObject;
        if (paramInt2 == 0)
        {
          synchronized (this)
          {
            this.dirtyFlags |= 2L;
            return true;
          }
        }
      }
      return false;
    }
    ObservableBoolean localObservableBoolean = (ObservableBoolean)paramObject;
    return onChangeFlag(paramInt2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 115 and returns false for any other id.
        if (115 == variableId) {
            setViewModel((GiftAnniversarySelector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
