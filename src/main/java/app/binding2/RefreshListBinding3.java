/*
 * Binds a pull-to-refresh list screen: a SwipeRefreshLayout around a RecyclerView, a button row, a
 * separator view and an included loading footer. The model's loading state holds four
 * ObservableBooleans, which executeBindings registers in slots 0-3 and turns into visibilities and
 * the refreshing spinner. Each change marks its own dirty bit through onFieldChange. This binding
 * is the RefreshCallback given to a RefreshListener, so a swipe reaches onRefresh, which sends
 * ListEvent.Refresh to the model. The footer binding follows this binding's lifecycle owner,
 * invalidation, pending check and rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import reviewlist.ListModel;
import listevent.ListEvent;
import callback.RefreshListener;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class RefreshListBinding3 extends SeparatedListBinding implements RefreshListener.RefreshCallback {
  /**
   * One included layout, layout_list_footer_loading, placed under the root (slot 0) into slot 5 of
   * the 7-slot bindings array.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);

  /**
   * Views found by id: loading maps to slot 4 and is passed to the superclass, and tv_empty_text
   * maps to slot 6.
   */
  public static final SparseIntArray sViewsWithIds;

  public final androidx.databinding.ViewDataBinding footerBinding;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Created in the constructor with this binding as its callback, and attached to refreshLayout
   * only on a full rebind (bit 0x20).
   */
  public final RefreshListener refreshCallback;

  /**
   * Bits: 0x1 empty, 0x2 refreshing, 0x4 footer loading, 0x8 loading, 0x10 model set, 0x20 full
   * invalidate. The -1 start value is replaced by invalidateAll in the constructor.
   */
  public long dirtyFlags = -1L;

  static {
    String[] layouts = {"layout_list_footer_loading"};
    INCLUDES.setIncludes(0, layouts, new int[]{5}, new int[]{R.layout.layout_list_footer_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.tv_empty_text, 6);
  }

  public RefreshListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
  }

  private RefreshListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((LinearLayoutCompat) (bindings[3])) 
        , ((View) (bindings[4])) 
        , ((RecyclerView) (bindings[2])) 
        );
    this.buttonRow.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.footerBinding = (androidx.databinding.ViewDataBinding) bindings[5];
    if (this.footerBinding != null) {
      // Attaching the footer as a child lets its changes and rebinds be driven from this binding.
      setContainedBinding(this.footerBinding);
    }
    this.refreshLayout = (SwipeRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    refreshCallback = new RefreshListener(this);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    this.footerBinding.setLifecycleOwner(owner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the updateRegistration index used in executeBindings; only fieldId 0, a
    // change of the whole boolean, sets that flag's bit.
    switch (localFieldId) {
      case 0: {
        ObservableBoolean flagsEmpty = (ObservableBoolean) object;
        return onChangeModelFlagsEmpty(fieldId);
      }
      case 1: {
        ObservableBoolean flagsRefreshing = (ObservableBoolean) object;
        return onChangeModelFlagsRefreshing(fieldId);
      }
      case 2: {
        ObservableBoolean flagsFooterLoading = (ObservableBoolean) object;
        return onChangeModelFlagsFooterLoading(fieldId);
      }
      case 3: {
        ObservableBoolean flagsLoading = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x8L;
          }
          return true;
        }
        break;
      }
    }
    return false;
  }

  public final boolean onChangeModelFlagsFooterLoading(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeModelFlagsRefreshing(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeModelFlagsEmpty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setModel(ListModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void onRefresh() {
    BaseEventViewModel model = this.model;
    if (model != null) {
      model.dispatchEvent(ListEvent.Refresh.INSTANCE);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ListModel model = this.model;
    boolean flagValue = false;
    boolean listVisible;
    boolean refreshing;
    boolean footerLoading;
    boolean loading;
    // 0x3f is any input bit. Each mask below is one flag's own bit plus 0x10 and 0x20, so a new
    // model or a full invalidate re-reads and re-registers all four flags, while a single flag
    // change re-reads only that flag.
    if ((0x3fL & dirtyFlags) != 0L) {
      com.google.android.gms.internal.ads.a8_2 flags;
      if (model != null) {
        flags = model.getLoadingState();
      } else {
        flags = null;
      }
      boolean empty;
      if ((dirtyFlags & 0x31L) != 0L) {
        ObservableBoolean flagsEmpty;
        if (flags != null) {
          flagsEmpty = (ObservableBoolean) flags.e;
        } else {
          flagsEmpty = null;
        }
        updateRegistration(0, flagsEmpty);
        if (flagsEmpty != null) {
          empty = flagsEmpty.get();
        } else {
          empty = false;
        }
        // With no model the empty flag reads false, so listVisible is true and the list stays
        // shown.
        listVisible = !empty;
      } else {
        empty = false;
        listVisible = false;
      }
      if ((dirtyFlags & 0x32L) != 0L) {
        ObservableBoolean flagsRefreshing;
        if (flags != null) {
          flagsRefreshing = (ObservableBoolean) flags.d;
        } else {
          flagsRefreshing = null;
        }
        updateRegistration(1, flagsRefreshing);
        if (flagsRefreshing != null) {
          refreshing = flagsRefreshing.get();
        } else {
          refreshing = false;
        }
      } else {
        refreshing = false;
      }
      if ((dirtyFlags & 0x34L) != 0L) {
        ObservableBoolean flagsFooterLoading;
        if (flags != null) {
          flagsFooterLoading = (ObservableBoolean) flags.c;
        } else {
          flagsFooterLoading = null;
        }
        updateRegistration(2, flagsFooterLoading);
        if (flagsFooterLoading != null) {
          footerLoading = flagsFooterLoading.get();
        } else {
          footerLoading = false;
        }
      } else {
        footerLoading = false;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        ObservableBoolean flagsLoading;
        if (flags != null) {
          flagsLoading = (ObservableBoolean) flags.b;
        } else {
          flagsLoading = null;
        }
        updateRegistration(3, flagsLoading);
        if (flagsLoading != null) {
          flagValue = flagsLoading.get();
        }
      }
      // flagValue is reused: it first holds the loading flag, then the empty flag for the button
      // row. Example: empty true and loading false shows the button row and hides both the list
      // and the separator.
      loading = flagValue;
      flagValue = empty;
    } else {
      loading = false;
      listVisible = false;
      refreshing = false;
      footerLoading = false;
    }
    if ((0x31L & dirtyFlags) != 0L) {
      ViewBindingsKt.bindVisibility(this.buttonRow, flagValue);
      ViewBindingsKt.bindVisibility(this.recyclerView, listVisible);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      ViewBindingsKt.bindVisibility(this.separator, loading);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      ViewBindingsKt.bindVisibility(this.footerBinding.getRoot(), footerLoading);
    }
    // The swipe listener and the spinner colour point_color01 are set only on a full invalidate,
    // because neither depends on the model.
    if ((0x20L & dirtyFlags) != 0L) {
      this.refreshLayout.setOnRefreshListener(refreshCallback);
      int[] colors = new int[1];
      SwipeRefreshLayout layout = this.refreshLayout;
      colors[0] = androidx.databinding.ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
      layout.setColorSchemeColors(colors);
    }
    // The spinner follows the refreshing flag; with no model it is false, which stops a running
    // spinner.
    if ((dirtyFlags & 0x32L) != 0L) {
      this.refreshLayout.setRefreshing(refreshing);
    }
    // The footer is rebound after its root's visibility has been set.
    executeBindingsOn(this.footerBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Pending when either this binding's own bits or the footer's are set.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (footerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    // The footer is invalidated as well, so it is rebound together with this binding.
    footerBinding.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
