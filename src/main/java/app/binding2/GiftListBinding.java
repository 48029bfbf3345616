/*
 * Binds a gift-list screen to a GiftListViewModel. The view model's observables decide which views
 * are shown: the list, the included empty layout, the retry layout, the loading progress layout
 * and a list container, and whether the swipe-refresh spinner runs. Setters, observable callbacks
 * and invalidateAll only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and updates only the views whose inputs changed. Each observable it
 * reads is registered in a numbered slot, and onFieldChange maps a change in slot n back to its
 * dirty bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import giftlist.GiftListEvent;
import app.gift.list2.GiftListViewModel;
import callback.RefreshListener;
import app.util3.ObservableExtensionsKt;

public final class GiftListBinding extends RecyclerListBinding3 implements RefreshListener.RefreshCallback {

  /**
   * Eleven binding slots. Indices 6, 7 and 8 receive the empty-list, retry and loading-progress
   * includes, all placed inside the view at index 0.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
  /**
   * Views found by id: the coordinator goes to index 9 and the app bar to index 10.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = { "layout_gift_empty_list", "layout_retry", "layout_loading_progress" };
    sIncludes.setIncludes(0, layouts, new int[] { 6, 7, 8 }, new int[] { R.layout.layout_gift_empty_list, R.layout.layout_retry, R.layout.layout_loading_progress });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator, 9);
    sViewsWithIds.put(R.id.appbar, 10);
  }

  public final AppCompatTextView titleText;

  public final LinearLayoutCompat listContainer;
  public final RefreshListener refreshListener;
  public final FlagBinding loadingProgressLayout;
  public final LinearLayoutCompat loadingContainer;

  public final SwipeRefreshLayout refreshLayout;

  public final NetworkStatusBinding retryLayout;

  /**
   * Cached click callback for the loading container. It is created on the first bind that has a
   * view model and reused after that; only its viewModel field is reassigned.
   */
  public EventDispatcherCallback mInvokeAction;

  /**
   * Bits 0x1 to 0x20 mark a change in registration slots 0 to 5, 0x40 marks a new view model and
   * 0x80 a full invalidate. 0x100 and 0x200 are set only on the local copy inside executeBindings.
   * The all-ones start value is replaced with 0x80 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  /**
   * Cached retry callback handed to the retry layout, reused across binds in the same way as
   * mInvokeAction.
   */
  public ResetCallback mResetAction;

  /**
   * Maps the inflated view tree into 11 slots using the include and id tables, then passes the
   * array to the private constructor.
   */
  public GiftListBinding(androidx.databinding.DataBindingComponent componentBuilder, View view) {
    this(componentBuilder, view,
        androidx.databinding.ViewDataBinding.mapBindings(componentBuilder, view, 11, sIncludes, sViewsWithIds));
  }

  // Takes the views mapped from the layout once, in the order given by the include and id tables.
  private GiftListBinding(androidx.databinding.DataBindingComponent componentBuilder, View view, Object[] bindings) {
    // The include at index 6 becomes the superclass's header binding, and the view at index 5
    // becomes its list.
    super(componentBuilder, view, (ActionBarBinding) bindings[6], (RecyclerView) bindings[5]);
    AppBarLayout appBar = (AppBarLayout) bindings[10];
    CoordinatorLayout coordinator = (CoordinatorLayout) bindings[9];
    androidx.databinding.ViewDataBinding headerBinding = this.header;
    // Attaching each include as a contained binding lets this binding drive its rebinds; the null
    // check skips attaching when the slot holds nothing.
    if (headerBinding != null) {
      setContainedBinding(headerBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.retryLayout = (NetworkStatusBinding) bindings[7];
    if (retryLayout != null) {
      setContainedBinding(retryLayout);
    }
    this.loadingProgressLayout = (FlagBinding) bindings[8];
    if (loadingProgressLayout != null) {
      setContainedBinding(loadingProgressLayout);
    }
    this.listContainer = (LinearLayoutCompat) bindings[1];
    listContainer.setTag(
        null);
    this.loadingContainer = (LinearLayoutCompat) bindings[2];
    loadingContainer.setTag(
        null);
    this.titleText = (AppCompatTextView) bindings[3];
    titleText.setTag(null);
    this.refreshLayout = (SwipeRefreshLayout) bindings[4];
    refreshLayout.setTag(null);
    list.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(view);
    // Built with this binding as its RefreshCallback, whose onRefresh is below. It is created
    // before invalidateAll so the first full bind, which installs it on the refresh layout, finds
    // it set.
    this.refreshListener = new RefreshListener(this);
    // Sets bit 0x80 so the first executeBindings does the one-time setup and binds every view.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner to the header, retry and loading-progress bindings.
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
    retryLayout.setLifecycleOwner(lifecycleOwner);
    loadingProgressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setCategory(GiftListViewModel mViewModel) {
    // Stores the view model in the inherited clickAction field, which executeBindings, onRefresh
    // and the callbacks all read. Bit 0x40 then refreshes every view that depends on it.
    this.clickAction = mViewModel;
    synchronized(this) {
      this.mDirtyFlags |= 0x40L;
    }
    // 115 is the same variable id that setVariable accepts.
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Called for slot 1 with the header binding. Like the other onChange methods, it marks its bit
   * only for fieldId 0, the whole-object change, and returns false for any other property id.
   */
  public final boolean onChangeEmptyState(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }

    return false;
  }

  /**
   * Called for slot 3, the network status field; bit 0x8 re-binds the retry layout's status.
   */
  public final boolean onChangeTitle(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }

    return false;
  }

  /**
   * Called for slot 4. Bit 0x10 re-reads the empty flag, which sets the visibility of the list,
   * the header and the container.
   */
  public final boolean onChangeRefreshing(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }

    return false;
  }

  /**
   * Called for slot 2; bit 0x4 re-binds the loading progress flag.
   */
  public final boolean onChangeLoading(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }

    return false;
  }

  /**
   * Called for slot 0; bit 0x1 re-binds the refresh spinner.
   */
  public final boolean onChangeRetry(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }

    return false;
  }

  @Override
  public final void onRefresh() {
    // Called through refreshListener and does nothing without a view model. Otherwise it clears
    // the cursor and items and sets true the observable that executeBindings passes to
    // setRefreshing, so the spinner stays on. It then calls fetchGifts.
    GiftListViewModel mViewModel = this.clickAction;
    if(mViewModel != null) {
      mViewModel.setNextCursor(null);
      mViewModel.getItems().clear();
      ObservableExtensionsKt.setTrue(((ObservableBoolean)mViewModel.getLoadingState().b));
      mViewModel.fetchGifts();
    }

  }

  @Override
  public final void executeBindings() {
    long networkField;
    // Takes and clears the dirty bits under the lock, so a change that arrives mid-bind sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
      networkField = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    GiftListViewModel mViewModel = this.clickAction;
    NetworkStatus networkStatus;
    EventDispatcherCallback invokeViewModelFunction0;
    ResetCallback resetViewModelFunction0;
    com.google.android.gms.internal.ads.sb_2 loadingState;
    boolean loadingStateShowRetry$presentation_productionRelease;
    boolean loadingStateShowLoading$presentation_productionRelease;
    boolean loadingStateShowEmpty$presentation_productionRelease;
    boolean loadingStateShowList$presentation_productionRelease;
    // 0xfd is every bit from 0x1 to 0x80 except 0x2. When none of them is set, every local keeps a
    // null or false default.
    if((0xfdL & networkField) != 0L) {
      // 0xc8 is 0x80, 0x40 and 0x8: a full invalidate, a new view model or a network status
      // change.
      if((networkField & 0xc8L) != 0L) {
        ObservableField networkStatusField;
        if(mViewModel != null) {
          networkStatusField = mViewModel.getNetworkStatus();
        } else {
          networkStatusField = null;
        }

        // Registering slot 3 makes later changes to this field arrive in onFieldChange; passing
        // null drops any earlier registration.
        updateRegistration(3, networkStatusField);
        if(networkStatusField != null) {
          networkStatus = (NetworkStatus)networkStatusField.get();
        } else {
          networkStatus = null;
        }
      } else {
        networkStatus = null;
      }

      // Callbacks are built only when a view model exists; otherwise null is passed to the retry
      // layout and to the container's click listener.
      if((networkField & 0xc0L) != 0L && mViewModel != null) {
        invokeViewModelFunction0 = this.mInvokeAction;
        if(invokeViewModelFunction0 == null) {
          invokeViewModelFunction0 = new EventDispatcherCallback();
          this.mInvokeAction = invokeViewModelFunction0;
        }

        invokeViewModelFunction0.viewModel = mViewModel;
        resetViewModelFunction0 = this.mResetAction;
        if(resetViewModelFunction0 == null) {
          resetViewModelFunction0 = new ResetCallback();
          this.mResetAction = resetViewModelFunction0;
        }

        resetViewModelFunction0.viewModel = mViewModel;
      } else {
        invokeViewModelFunction0 = null;
        resetViewModelFunction0 = null;
      }

      // 0xf5 covers every bit whose views need the loading state: 0x1, 0x4, 0x10, 0x20, 0x40 and
      // 0x80.
      if((networkField & 0xf5L) != 0L) {
        if(mViewModel != null) {
          loadingState = mViewModel.getLoadingState();
        } else {
          loadingState = null;
        }

        if((networkField & 0xc1L) != 0L) {
          ObservableBoolean loadingStateShowRetryField;
          if(loadingState != null) {
            loadingStateShowRetryField = (ObservableBoolean)loadingState.b;
          } else {
            loadingStateShowRetryField = null;
          }

          // Slot 0: this boolean is the one handed to refreshLayout.setRefreshing below and set
          // true by onRefresh.
          updateRegistration(0, loadingStateShowRetryField);
          if(loadingStateShowRetryField != null) {
            loadingStateShowRetry$presentation_productionRelease = loadingStateShowRetryField.get();
          } else {
            loadingStateShowRetry$presentation_productionRelease = false;
          }
        } else {
          loadingStateShowRetry$presentation_productionRelease = false;
        }

        if((networkField & 0xc4L) != 0L) {
          ObservableBoolean loadingStateShowLoadingField;
          if(loadingState != null) {
            loadingStateShowLoadingField = (ObservableBoolean)loadingState.a;
          } else {
            loadingStateShowLoadingField = null;
          }

          // Slot 2: the value goes to the loading progress layout's flag.
          updateRegistration(2, loadingStateShowLoadingField);
          if(loadingStateShowLoadingField != null) {
            loadingStateShowLoading$presentation_productionRelease = loadingStateShowLoadingField.get();
          } else {
            loadingStateShowLoading$presentation_productionRelease = false;
          }
        } else {
          loadingStateShowLoading$presentation_productionRelease = false;
        }

        // 0xf0 (0x80, 0x40, 0x20, 0x10) includes 0x20 because the slot-5 container flag read later
        // depends on the empty flag computed here.
        long emptyDirtyFlags = networkField & 0xf0L;
        if(emptyDirtyFlags != 0L) {
          ObservableBoolean loadingStateShowEmptyField;
          if(loadingState != null) {
            loadingStateShowEmptyField = (ObservableBoolean)loadingState.c;
          } else {
            loadingStateShowEmptyField = null;
          }

          updateRegistration(4, loadingStateShowEmptyField);
          if(loadingStateShowEmptyField != null) {
            loadingStateShowEmpty$presentation_productionRelease = loadingStateShowEmptyField.get();
          } else {
            loadingStateShowEmpty$presentation_productionRelease = false;
          }

          // The list is shown exactly when the empty flag is false.
          loadingStateShowList$presentation_productionRelease = !loadingStateShowEmpty$presentation_productionRelease;
          // Records which branch was taken in the local copy. 0x200 means the list is showing, so
          // the slot-5 flag must be read; 0x100 marks the empty case. For example, incoming 0x10
          // with the empty flag false becomes 0x210.
          if(emptyDirtyFlags != 0L) {
            if(!loadingStateShowEmpty$presentation_productionRelease) {
              networkField |= 0x200L;
            }
            else {
              networkField |= 0x100L;
            }
          }
        } else {
          loadingStateShowEmpty$presentation_productionRelease = false;
          loadingStateShowList$presentation_productionRelease = false;
        }
      } else {
        loadingStateShowLoading$presentation_productionRelease = false;
        loadingState = null;
        loadingStateShowRetry$presentation_productionRelease = false;
        loadingStateShowEmpty$presentation_productionRelease = false;
        loadingStateShowList$presentation_productionRelease = false;
      }
    } else {
      networkStatus = null;
      loadingStateShowLoading$presentation_productionRelease = false;
      invokeViewModelFunction0 = null;
      resetViewModelFunction0 = null;
      loadingState = null;
      loadingStateShowRetry$presentation_productionRelease = false;
      loadingStateShowEmpty$presentation_productionRelease = false;
      loadingStateShowList$presentation_productionRelease = false;
    }

    boolean loadingStateShowLoadingContainer$presentation_productionRelease;
    // Slot 5 is read and registered only when 0x200 was set above, that is, only while the list is
    // showing.
    if((networkField & 0x200L) != 0L) {
      ObservableBoolean loadingStateShowListContainerField;
      if(loadingState != null) {
        loadingStateShowListContainerField = (ObservableBoolean)loadingState.d;
      } else {
        loadingStateShowListContainerField = null;
      }

      updateRegistration(5, loadingStateShowListContainerField);
      if(loadingStateShowListContainerField != null) {
        loadingStateShowLoadingContainer$presentation_productionRelease = loadingStateShowListContainerField.get();
      } else {
        loadingStateShowLoadingContainer$presentation_productionRelease = false;
      }
    } else {
      loadingStateShowLoadingContainer$presentation_productionRelease = false;
    }

    long listDirtyFlags = networkField & 0xf0L;
    // The container is visible only when the list is shown and the slot-5 flag is true. For
    // example, empty false with slot 5 true gives visible; empty true gives hidden whatever slot 5
    // holds.
    if(listDirtyFlags == 0L || !loadingStateShowList$presentation_productionRelease) {
      loadingStateShowLoadingContainer$presentation_productionRelease = false;
    }

    // A new view model or a full invalidate rebinds the included empty layout's state, the retry
    // action and the container's click callback with delay 0.
    if((networkField & 0xc0L) != 0L) {
      this.header.setState(mViewModel);
      this.retryLayout.setRetryAction(resetViewModelFunction0);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.loadingContainer, invokeViewModelFunction0);
    }

    // 0xd0 is 0x80, 0x40 and 0x10. The header include's root and the list take opposite visibility
    // from the empty flag.
    if((networkField & 0xd0L) != 0L) {
      ViewBindingsKt.bindVisibility(this.header.getRoot(), loadingStateShowEmpty$presentation_productionRelease);
      ViewBindingsKt.bindVisibility(this.list, loadingStateShowList$presentation_productionRelease);
    }

    if((networkField & 0xc8L) != 0L) {
      this.retryLayout.setNetworkStatus(networkStatus);
    }

    if((networkField & 0xc4L) != 0L) {
      this.loadingProgressLayout.setFlagB(loadingStateShowLoading$presentation_productionRelease);
    }

    if(listDirtyFlags != 0L) {
      ViewBindingsKt.bindVisibility(this.listContainer, loadingStateShowLoadingContainer$presentation_productionRelease);
    }

    // Only a full invalidate (0x80) runs this block, so the title drawable, refresh listener,
    // spinner colour and disabled item animator are set once, not on every data change.
    if((networkField & 0x80L) != 0L) {
      CompoundDrawableStart.set(this.titleText, R.drawable.gift_p5, this.titleText, 18);
      this.refreshLayout.setOnRefreshListener(this.refreshListener);
      this.refreshLayout.setColorSchemeColors(new int[] { androidx.databinding.ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.point_color01) });
      ViewBindingsKt.disableItemAnimator(this.list);
    }

    if((networkField & 0xc1L) != 0L) {
      // The spinner follows the slot-0 boolean, so it stops only when that observable is set back
      // to false.
      this.refreshLayout.setRefreshing(loadingStateShowRetry$presentation_productionRelease);
    }

    // Included bindings are flushed last so they apply the values just set on them.
    executeBindingsOn(this.header);
    executeBindingsOn(this.retryLayout);
    executeBindingsOn(this.loadingProgressLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending work if this binding has dirty bits or any of its three included bindings
    // does.
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }

    }

    if(this.header.hasPendingBindings()) {
      return true;
    }

    if(this.retryLayout.hasPendingBindings()) {
      return true;
    }

    if(this.loadingProgressLayout.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the bits rather than ORing them. 0x80 alone is enough because every mask tested
      // against the incoming bits in executeBindings contains it.
      this.mDirtyFlags = 128L;
    }

    this.header.invalidateAll();
    this.retryLayout.invalidateAll();
    this.loadingProgressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
    // Maps a change in registration slot n to dirty bit 1 << n for n from 0 to 5; any other slot
    // returns false.
    switch(fieldIndex) {
    case 0: {
      ObservableBoolean retryField = (ObservableBoolean)field;
      return this.onChangeRetry(fieldId);
    }
    case 1: {
      ActionBarBinding headerBinding = (ActionBarBinding)field;
      return this.onChangeEmptyState(fieldId);
    }
    case 2: {
      ObservableBoolean loadingField = (ObservableBoolean)field;
      return this.onChangeLoading(fieldId);
    }
    case 3: {
      ObservableField networkStatusField = (ObservableField)field;
      return this.onChangeTitle(fieldId);
    }
    case 4: {
      ObservableBoolean emptyField = (ObservableBoolean)field;
      return this.onChangeRefreshing(fieldId);
    }
    default: {
      if(fieldIndex != 5) {
        return false;
      }

      ObservableBoolean loadingStateShowListContainerField = (ObservableBoolean)field;
      if(fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags |= 0x20L;
          return true;
        }
      }

      return false;
    }}
  }

  /**
   * Click callback for the loading container that sends the Retry event to the view model.
   * executeBindings sets viewModel before it hands the callback out.
   */
  public static final class EventDispatcherCallback implements Function0 {
    public GiftListViewModel viewModel;

    @Override
    public final Object invoke() {
      this.viewModel.onEntityUpdated(GiftListEvent.Retry.INSTANCE);
      return null;
    }
  }

  /**
   * Retry action for the retry layout. It resets the cursor and items and calls fetchGifts, but
   * unlike onRefresh it does not set the slot-0 observable, so the spinner is not turned on.
   */
  public static final class ResetCallback implements Function0 {
    public GiftListViewModel viewModel;

    @Override
    public final Object invoke() {
      GiftListViewModel mViewModel = this.viewModel;
      mViewModel.setNextCursor(null);
      mViewModel.getItems().clear();
      mViewModel.fetchGifts();
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setCategory((GiftListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
