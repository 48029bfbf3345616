/*
 * Binds a view model's visibilityFlags to two text rows: the subtitle observable drives the text
 * and visibility of anniversaryView, and the message observable drives syncContactsView.
 * bindViewModel and the observable-change callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits under the lock and writes only the views
 * whose mask matched. Each observable is re-registered on every pass that reads it, so a later
 * change to either field calls back into onFieldChange with its local id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import kr.zalnobex.me.idus.R;
import app.mission.anniversary.AnniversaryMissionViewModel2;
import app.orderlist.OrderListFlags;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ContactSyncBinding extends LinearPairBinding {

  /**
   * Maps the two container ids to slots 3 and 4 of the array that mapBindings fills; slots 0 to 2
   * hold the tagged root and the two text views.
   */
  public static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(R.id.ll_register_anniversary, 3);
    idMap.put(R.id.ll_sync_contacts, 4);
  }

  public final AppCompatTextView anniversaryView;

  public final AppCompatTextView syncContactsView;

  /**
   * Bits: 1 means the message field changed, 2 the subtitle field changed, 4 the view model was
   * replaced, and 8 a full invalidation. The constructor's invalidateAll replaces the initial -1
   * with 8.
   */
  public long dirtyFlags = -1L;

  public ContactSyncBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root, the two text views, and the two containers from idMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, idMap));
  }

  private ContactSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (LinearLayoutCompat) bindings[3],
        (LinearLayoutCompat) bindings[4]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.anniversaryView = (AppCompatTextView) bindings[1];
    anniversaryView.setTag(null);
    this.syncContactsView = (AppCompatTextView) bindings[2];
    syncContactsView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void bindViewModel(AnniversaryMissionViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    // Notifies the same variable id that setVariable accepts, then schedules executeBindings.
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Only fieldId 0 marks the message dirty (bit 1). Any other id returns false, so no rebind is
   * requested.
   */
  public final boolean onFieldVisibilityFlagsMessageChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AnniversaryMissionViewModel2 viewModel = this.viewModel;
    String subtitleValue = null;
    boolean subtitleVisibility = false;
    String messageValue;
    boolean messageVisibility;
    // 0xf covers every bit, so the view model's flags are read whenever anything is dirty.
    if ((0xfL & dirtyFlags) != 0L) {
      OrderListFlags visibilityFlags;
      if (viewModel != null) {
        visibilityFlags = viewModel.visibilityFlags;
      } else {
        visibilityFlags = null;
      }
      // 0xd is the message field (1), the view model (4) or a full invalidation (8); any of these
      // means the message must be read again.
      if ((dirtyFlags & 0xdL) != 0L) {
        ObservableField visibilityFlagsMessage;
        if (visibilityFlags != null) {
          visibilityFlagsMessage = (ObservableField) visibilityFlags.message;
        } else {
          visibilityFlagsMessage = null;
        }
        // Registering under local id 0 moves the listener to the current message field, or drops
        // it when that field is null; onFieldChange routes local id 0 back to the message handler.
        updateRegistration(0, visibilityFlagsMessage);
        if (visibilityFlagsMessage != null) {
          messageValue = (String) visibilityFlagsMessage.get();
        } else {
          messageValue = null;
        }
        // Visible only for non-empty text: null or "" gives false, while a four-letter message
        // gives length 4 and so true.
        if ((messageValue != null ? messageValue.length() : 0) > 0) {
          messageVisibility = true;
        } else {
          messageVisibility = false;
        }
      } else {
        messageValue = null;
        messageVisibility = false;
      }
      // 0xe is the subtitle field (2), the view model (4) or a full invalidation (8).
      if ((dirtyFlags & 0xeL) != 0L) {
        ObservableField visibilityFlagsSubtitle;
        if (visibilityFlags != null) {
          visibilityFlagsSubtitle = (ObservableField) visibilityFlags.subtitle;
        } else {
          visibilityFlagsSubtitle = null;
        }
        updateRegistration(1, visibilityFlagsSubtitle);
        if (visibilityFlagsSubtitle != null) {
          subtitleValue = (String) visibilityFlagsSubtitle.get();
        }
        if ((subtitleValue != null ? subtitleValue.length() : 0) > 0) {
          subtitleVisibility = true;
        }
      }
    } else {
      messageValue = null;
      messageVisibility = false;
    }
    // Each pair of writes runs only under its own mask, so a message-only change (bit 1) leaves
    // anniversaryView untouched, and a subtitle-only change (bit 2) leaves syncContactsView
    // untouched.
    if ((0xeL & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(this.anniversaryView, subtitleValue);
      ViewBindingsKt.bindVisibility(this.anniversaryView, subtitleVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      TextBindingAdapter.setText(this.syncContactsView, messageValue);
      ViewBindingsKt.bindVisibility(this.syncContactsView, messageVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit means a rebind is still owed.
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Bit 8 lies in both masks, so both rows are rewritten.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 1 is the subtitle field registered in executeBindings and sets bit 2. Id 0 goes to
    // the message handler, and any other id is ignored.
    if (localFieldId != 0) {
      if (localFieldId == 1) {
        ObservableField field = (ObservableField) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 2L;
            return true;
          }
        }
      }
      return false;
    }
    ObservableField field = (ObservableField) object;
    return onFieldVisibilityFlagsMessageChange(fieldId);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted and is routed to bindViewModel; other ids return false.
        if (115 == variableId) {
            bindViewModel((AnniversaryMissionViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
