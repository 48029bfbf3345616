/*
 * Binds the artist sponsor screen. A view model's screen state drives four things: a title in the
 * included toolbar, a network status in the included loading layout, the choice between an empty
 * panel and the list, and four price buttons that call back into the view model. executeBindings
 * registers the state's observable fields by slot, and their changes return through onFieldChange
 * as dirty bits. The next executeBindings pass reads and clears those bits to choose which views
 * to update. setModel and invalidateAll add their own bits, and every pass ends by running the two
 * included bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import e4.ArtistSponsorUiState;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider;
import callback.ClickHandler;
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel;
import app.model.ViewBindingsKt;

public final class ArtistSponsorBinding extends RecyclerOverlayBinding implements 
        ClickHandler.ClickListener {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public static final SparseIntArray VIEW_IDS;

  public final NetworkImageBinding loadingView;

  public final ClickHandler mCallback9;

  public final ClickHandler mCallback10;

  public final ClickHandler mCallback8;

  public final ClickHandler mCallback7;

  // androidx.Databinding.Dirty Flags
  public long dirtyFlags = -1L;

  static {
    // The 17 slots hold tagged views at 0 to 6, the toolbar and loading includes at 7 and 8, and
    // the id-only views mapped below at 9 to 16.
    INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
    INCLUDED_LAYOUTS.setIncludes(0, new String[] {"layout_navigation_toolbar","layout_loading"}, new int[] {7,8}, new int[] {R.layout.layout_navigation_toolbar, R.layout.layout_loading});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.v_nav_line, 9);
    VIEW_IDS.put(R.id.ct_sponsor, 10);
    VIEW_IDS.put(R.id.v_vertical_line, 11);
    VIEW_IDS.put(R.id.v_horizontal_line, 12);
    VIEW_IDS.put(R.id.v_horizontal_line2, 13);
    VIEW_IDS.put(R.id.tv_sponsor_title, 14);
    VIEW_IDS.put(R.id.iv_empty_sponsor, 15);
    VIEW_IDS.put(R.id.tv_empty_sponsor, 16);
  }

  /**
   * Builds the slot array from the inflated root and hands it to the private constructor, which
   * casts each slot to its view type.
   */
  public ArtistSponsorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, 
        INCLUDED_LAYOUTS, VIEW_IDS));
  }

  private ArtistSponsorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout)bindings[6], (AppCompatImageButton)bindings[1],
        (AppCompatImageButton)bindings[2], (AppCompatImageButton)bindings[3], (AppCompatImageButton)bindings[4],
        (ToolbarBinding4)bindings[7], (RecyclerView)bindings[5], (View)bindings[12], (View)bindings[13],
        (View)bindings[9], (View)bindings[11]);
    // views kept only by id are still type-checked
    ConstraintLayout sponsorLayout = (ConstraintLayout)bindings[10];
    AppCompatImageView emptyIcon = (AppCompatImageView)bindings[15];
    AppCompatTextView emptyMessage = (AppCompatTextView)bindings[16];
    AppCompatTextView sponsorTitle = (AppCompatTextView)bindings[14];
    // The layout's binding tags only serve mapBindings in locating views, so they are cleared once
    // each view is held.
    this.emptyLayout.setTag(null);
    this.beverageButton.setTag(null);
    this.coffeeButton.setTag(null);
    this.dessertButton.setTag(null);
    this.mealButton.setTag(null);
    // setContainedBinding routes the included binding's rebind requests through this binding.
    if (itemAdapterHolder != null) { setContainedBinding(itemAdapterHolder); }

    ConstraintLayout rootObj = (ConstraintLayout)bindings[0];
    rootObj.setTag(null);
    NetworkImageBinding loadingViewObj = (NetworkImageBinding)bindings[8];
    this.loadingView = loadingViewObj;
    if (loadingViewObj != null) { setContainedBinding(loadingViewObj); }

    this.recycler.setTag(null);

    setRootTag(root);

    // Each ClickHandler carries the source id that onClick switches on; executeBindings sets id 1
    // on the beverage button, 2 on coffee, 3 on dessert and 4 on meal.
    mCallback9 = new ClickHandler(this, 3);

    mCallback10 = new ClickHandler(this, 4);

    mCallback8 = new ClickHandler(this, 2);

    mCallback7 = new ClickHandler(this, 1);

    // Sets only bit 0x20, which lies in every mask, so the first pass updates every view and
    // attaches the listeners and grid decoration.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own bits are read under the same lock the writers use; the includes are then asked too, so a
    // change pending only in the toolbar or loading layout still reports true.
    synchronized(this)  {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (itemAdapterHolder.hasPendingBindings()) {
      return true;
    }
    if (loadingView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
          // Assigns rather than ORs 0x20; since every mask in executeBindings contains 0x20, this
          // one bit forces a full update.
          dirtyFlags = 32l;
      }
        itemAdapterHolder.invalidateAll();
      loadingView.invalidateAll();
        requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
      // localFieldId is the slot given to updateRegistration: 0 toolbar, 1 network status (through
      // onChangeSubtitle, bit 0x2), 2 title and 3 empty flag. Only fieldId 0 marks a bit; any
      // other field id returns false and schedules no rebind.
      switch (localFieldId) {
      case 0: {
        ToolbarBinding4 toolbar = (ToolbarBinding4) variableId;
        return onChangeViewModel(fieldId);
      }
      case 1: {
        ObservableField field = (ObservableField) variableId;
        return onChangeSubtitle(fieldId);
      }
      case 2: {
        ObservableField field = (ObservableField) variableId;
        return onChangeTitle(fieldId);
      }
      case 3: {
        ObservableBoolean flag = (ObservableBoolean) variableId;
        if (fieldId == 0) {
          synchronized(this) {
              dirtyFlags |= 0x8L;
              return true;
          }
        }
        return false;
      }
      }
      return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
      itemAdapterHolder.setLifecycleOwner(lifecycleOwner);
    loadingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setModel(ArtistSponsorViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // 0x10 is in all three field masks, so a new model re-reads status, title and empty flag but
      // skips the 0x20-only listener setup.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  public final boolean onChangeViewModel(int fieldId) {
    // Bit 0x1 lies outside every mask executeBindings tests, so the pass it triggers only runs the
    // two includes.
    if (fieldId == 0) {
      synchronized(this) {
      dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeSubtitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
      // The nested branches map the source id to a sponsor and price code pair: 1 beverage, 2
      // coffee, 3 dessert, 4 meal. Any other id, or a null model, does nothing.
      if (sourceId != 1) {
      if (sourceId != 2) {
      if (sourceId != 3) {
        if (sourceId == 4) {
            ArtistSponsorViewModel mmodel = this.model;
            if (mmodel != null) {
                mmodel.showPriceLabels(ArtistSponsorStringProvider.Code.SPONSOR_MEAL,
                        ArtistSponsorStringProvider.Code.PRICE_MEAL);
                return;
            }
        }
       }else  {
            ArtistSponsorViewModel mmodel = this.model;
            if (mmodel != null) {
                  mmodel.showPriceLabels(ArtistSponsorStringProvider.Code.SPONSOR_DESSERT,
                          ArtistSponsorStringProvider.Code.PRICE_DESSERT);
                  return;
            }
        }
       }else  {
            ArtistSponsorViewModel mmodel = this.model;
            if (mmodel != null) {
                  mmodel.showPriceLabels(ArtistSponsorStringProvider.Code.SPONSOR_COFFEE,
                          ArtistSponsorStringProvider.Code.PRICE_COFFEE);
                  return;
            }
        }
       }else  {
            ArtistSponsorViewModel mmodel = this.model;
            if (mmodel != null) {
                  mmodel.showPriceLabels(ArtistSponsorStringProvider.Code.SPONSOR_BEVERAGE,
                          ArtistSponsorStringProvider.Code.PRICE_BEVERAGE);
            }
        }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits under the lock means a change arriving during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArtistSponsorViewModel model = this.model;
    ObservableBoolean emptyFlag = null;
    boolean dataField4 = false;
    boolean listVisible = false;
    String dataField8 = null;
    NetworkStatus dataField5 = null;

    // 0x3E covers every bit except 0x1, so the state is fetched once whenever any of its fields
    // may need reading. Example: a title change sets only 0x4. Then 0x4 & 0x32 is 0, 0x4 & 0x34 is
    // 0x4 and 0x4 & 0x38 is 0, so only the title is re-read and pushed to the toolbar.
    if ((dirtyFlags & 0x3EL) != 0) {
      ArtistSponsorUiState data = null;
      if (model != null) {
        data= model.getState();
      }
      if ((dirtyFlags & 0x32L) != 0) {
        ObservableField statusField = (data != null) ? (ObservableField) data.getNetworkStatus() : null;
        // updateRegistration moves slot 1's listener to the current status field, or drops it when
        // the field is null, so later changes reach onFieldChange.
        updateRegistration(1, statusField);
        if (statusField != null) {
          // The screen state holds the shared-module status enum; the loading include takes the app's.
          Object status = statusField.get();
          // The conversion goes by constant name, so both enums need matching names; a name
          // missing from NetworkStatus makes valueOf throw IllegalArgumentException.
          dataField5 = status != null ? NetworkStatus.valueOf(((Enum) status).name()) : null;
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        ObservableField titleField = (data != null) ? (ObservableField) data.getTitle() : null;
        updateRegistration(2, titleField);
        if (titleField != null) {
          dataField8 = (String) titleField.get();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        if (data != null) {
          emptyFlag = (ObservableBoolean) data.isEmpty();
        }
        updateRegistration(3, emptyFlag);
        if (emptyFlag != null) {
          dataField4 = emptyFlag.get();
        }
        // With no state or no flag, dataField4 stays false, so the empty panel is hidden and the
        // list is shown.
        listVisible = !dataField4;
      }
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ViewBindingsKt.setVisibleOrGone(this.emptyLayout, dataField4);
      ViewBindingsKt.setVisibleOrGone(this.recycler, listVisible);
    }
    // Only invalidateAll sets 0x20, so the listeners and grid decoration are attached on a full
    // rebind, not on each model or field change.
    if ((dirtyFlags & 0x20L) != 0) {
      this.beverageButton.setOnClickListener(mCallback7);
      this.coffeeButton.setOnClickListener(mCallback8);
      this.dessertButton.setOnClickListener(mCallback9);
      this.mealButton.setOnClickListener(mCallback10);
      ViewBindingsKt.addGridDecoration(this.recycler, this.recycler.getResources().getDimension(R.dimen.default_space_10), false);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      itemAdapterHolder.setTitle(dataField8);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      loadingView.setNetworkStatus(dataField5);
    }
    // The includes run on every pass, even when none of this binding's bits are set, so their own
    // pending changes are flushed here.
    executeBindingsOn(itemAdapterHolder);
    executeBindingsOn(loadingView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 124 is accepted and routed through setModel; any other id returns
        // false.
        if (124 == variableId) {
            setModel((ArtistSponsorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
