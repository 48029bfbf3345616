/*
 * Binds a my-info menu view model to a side-menu block: a list and a title that toggle on one
 * observable boolean, a thumbnail driven by another, and a root layout whose click reports a
 * recently-viewed event. executeBindings registers observers on both observables, so a later flip
 * of either comes back through onFieldChange as its own dirty bit. That pass then rebinds only the
 * views that depend on the changed value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import callback.ClickHandler;
import app.event3.EntityEventListener;
import myinfo.menu.MyInfoMenuViewModel;
import myinfoevent.MyInfoEvent;
import myinformation.MyInformationState;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.GlideImageView;

public final class SideMenuBinding extends ArticleListBinding implements ClickHandler.ClickListener {
  /**
   * These ids carry no binding expressions; mapBindings still places their views in slots 5 and 6
   * of the seven.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_side_menu_recently_viewed_works_button, 5);
    viewIdMap.put(R.id.iv_arrow, 6);
  }
  /**
   * Bits: 0x1 recentlyViewedVisible changed, 0x2 the menu state's enabled flag changed, 0x4 a new
   * item, 0x8 invalidate all.
   */
  public long mDirtyFlags = -1L;
  public final ClickHandler mCallback4;

  public SideMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }
  private SideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ConstraintLayout) bindings[1]
      , (LinearLayoutCompat) bindings[0]
      , (GlideImageView) bindings[3]
      , (RecyclerView) bindings[2]
      , (AppCompatTextView) bindings[4]
      );
    this.rootLayout.setTag("recently_viewed_works");
    this.actionLayout.setTag(null);
    this.thumbnailView.setTag(null);
    this.itemList.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first pass, which sees bit 0x8, can attach it to the
    // root layout.
    mCallback4 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final void setItem(MyInfoMenuViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  public final boolean onChangeMysseLive(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
    // Uses the bound item as the event listener and ignores sourceId; with no item bound the click
    // does nothing.
    EntityEventListener listener = this.item;
    if (listener != null) {
      listener.onEntityUpdated(MyInfoEvent.RecentlyViewedClick.INSTANCE);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is recentlyViewedVisible and 1 is the enabled flag, matching the
    // updateRegistration slots; only field id 0, which ObservableBoolean reports on a value
    // change, marks a bit.
    if (localFieldId != 0) {
      if (localFieldId == 1) {
        ObservableBoolean mysseEnabled = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
          }
        }
      }
      return false;
    }
    ObservableBoolean mysseLive = (ObservableBoolean) object;
    return onChangeMysseLive(fieldId);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    MyInfoMenuViewModel item = this.item;
    boolean MysseEnabledGet = false;
    boolean MysseLiveGet;
    boolean MysseLiveNot;

    if ((dirtyFlags & 0xfL) != 0) {
        ObservableBoolean mysseEnabled = null;
        MyInformationState menuState;
        if (item != null) {
            menuState = item.getMenuState();
        } else {
            menuState = null;
        }

        // Mask 0xd covers a new item, invalidate all or a recentlyViewedVisible change; the flag
        // is read only when the menu state is non-null, so a null state hides the list and shows
        // the title.
        if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean mysseLive;
                if (menuState != null) {
                    mysseLive = item.recentlyViewedVisible;
                } else {
                    mysseLive = null;
                }
                // Each pass re-registers slot 0 to the current observable, or clears it when null,
                // so only the current item's flag reports changes.
                updateRegistration(0, mysseLive);
                if (mysseLive != null) {
                    MysseLiveGet = mysseLive.get();
                } else {
                    MysseLiveGet = false;
                }
            MysseLiveNot = !MysseLiveGet;
        } else {
            MysseLiveGet = false;
            MysseLiveNot = false;
        }

        // Mask 0xe covers a new item, invalidate all or an enabled change; for example, if only
        // enabled flips, dirty is 0x2, so just the thumbnail is rebound while the 0xd and 0x8
        // blocks are skipped.
        if ((dirtyFlags & 0xeL) != 0) {
                if (menuState != null) {
                    mysseEnabled = menuState.getEnabled();
                }
                updateRegistration(1, mysseEnabled);
                if (mysseEnabled != null) {
                    MysseEnabledGet = mysseEnabled.get();
                }
        }
    } else {
        MysseLiveGet = false;
        MysseLiveNot = false;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        ViewBindingsKt.setVisible(this.thumbnailView, MysseEnabledGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        ViewBindingsKt.setVisible(this.itemList, MysseLiveGet);
        ViewBindingsKt.setVisible(this.titleText, MysseLiveNot);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MyInfoMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
