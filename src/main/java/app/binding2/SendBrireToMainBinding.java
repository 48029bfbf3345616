/*
 * Binds a screen built from four included layouts, each with its own child binding: the gift point
 * main content, a contacts permission prompt, a retry view and a loading view. A BrireToState item
 * drives them. Its mainVisible flag shows the main layout, the contacts prompt shows only while
 * the main layout is hidden and the contacts state is visible, and its network status goes to both
 * the retry and the loading binding. Observable changes mark dirty bits through onFieldChange.
 * executeBindings pushes the item and visibilities into the children and then rebinds each child.
 * The retry view gets a reused RetryCallback that calls loadGiftPoints on the current item.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.BrireToContent;
import app.binding.BrireToState;
import contacts.ContactsState;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.model.ViewBindingsKt;

public final class SendBrireToMainBinding extends ContainerBinding {
  /**
   * Four included layouts under the root (slot 0) fill slots 1-4 in order: main content, contacts
   * permission, retry and loading.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);

  public final NetworkImageBinding loadingBinding;

  public final NetworkStatusBinding retryBinding;

  public final ActionButtonBinding8 contactsPermissionBinding;

  /**
   * Created on first need and reused; each rebind that has an item replaces its state.
   */
  public RetryCallback retryCallback;

  /**
   * Bits: 0x1 container binding, 0x2 main visible, 0x4 contacts visible, 0x8 network status, 0x10
   * item set, 0x20 full invalidate; 0x40 and 0x80 record whether mainVisible was true or false in
   * a rebind. The -1 start value is replaced by invalidateAll in the constructor.
   */
  public long dirtyFlags = -1L;

  static {
    String[] layouts = {"layout_send_gift_point_main", "layout_send_gift_point_contacts_permission", "layout_retry",
        "layout_loading"};
    INCLUDES.setIncludes(0, layouts, new int[]{1, 2, 3, 4}, new int[]{R.layout.layout_send_gift_point_main, R.layout.layout_send_gift_point_contacts_permission, R.layout.layout_retry, R.layout.layout_loading});
  }

  public SendBrireToMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, null));
  }

  private SendBrireToMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1, the main content include, becomes the superclass's container.
    super(bindingComponent, root, ((ContactsBindingBase) (bindings[1])) 
        );
    if (this.container != null) {
      setContainedBinding(this.container);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.contactsPermissionBinding = (ActionButtonBinding8) bindings[2];
    if (this.contactsPermissionBinding != null) {
      setContainedBinding(this.contactsPermissionBinding);
    }
    this.retryBinding = (NetworkStatusBinding) bindings[3];
    if (this.retryBinding != null) {
      setContainedBinding(this.retryBinding);
    }
    this.loadingBinding = (NetworkImageBinding) bindings[4];
    if (this.loadingBinding != null) {
      setContainedBinding(this.loadingBinding);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    this.container.setLifecycleOwner(owner);
    this.contactsPermissionBinding.setLifecycleOwner(owner);
    this.retryBinding.setLifecycleOwner(owner);
    this.loadingBinding.setLifecycleOwner(owner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases match updateRegistration indexes: slot 0 is the container binding and slots 1-3 are
    // the observables registered in executeBindings. Only fieldId 0 sets a bit.
    switch (localFieldId) {
      case 0: {
        ContactsBindingBase contentBinding = (ContactsBindingBase) object;
        return onChangeContent(fieldId);
      }
      case 1: {
        ObservableBoolean mainVisible = (ObservableBoolean) object;
        return onChangeItemFlagsMainVisible(fieldId);
      }
      case 2: {
        ObservableBoolean contactsVisible = (ObservableBoolean) object;
        return onChangeContactsStateVisible(fieldId);
      }
      case 3: {
        ObservableField networkStatus = (ObservableField) object;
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

  public final boolean onChangeContent(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeContactsStateVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItemFlagsMainVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setItem(BrireToState Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    // 115 is the id under which setVariable accepts the item.
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BrireToState item = this.item;
    boolean contactsPermissionVisible = false;
    boolean mainVisible;
    boolean mainHidden;
    RetryCallback callback;
    NetworkStatus networkStatus;
    // 0x3e is every input bit except 0x1, so a change reported by the container alone skips all of
    // this and leads only to the child rebinds at the end.
    if ((dirtyFlags & 0x3eL) != 0L) {
      // Main visibility depends on its own flag, the item and a full invalidate, and also on 0x4,
      // because the contacts prompt below is derived from it.
      long mainDirtyFlags = dirtyFlags & 0x36L;
      if (mainDirtyFlags != 0L) {
        BrireToContent flags;
        if (item != null) {
          flags = item.flags;
        } else {
          flags = null;
        }
        ObservableBoolean flagsMainVisible;
        if (flags != null) {
          flagsMainVisible = flags.mainVisible;
        } else {
          flagsMainVisible = null;
        }
        updateRegistration(1, flagsMainVisible);
        if (flagsMainVisible != null) {
          mainVisible = flagsMainVisible.get();
        } else {
          mainVisible = false;
        }
        mainHidden = !mainVisible;
        // Recording the branch as 0x80 (hidden) or 0x40 (shown) lets the contacts block below run
        // only when the main layout is hidden.
        if (mainDirtyFlags != 0L) {
          if (!mainVisible) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
      } else {
        mainVisible = false;
        mainHidden = false;
      }
      // With no item the callback is null, so the retry view gets no action.
      if ((dirtyFlags & 0x30L) != 0L && item != null) {
        callback = retryCallback;
        if (callback == null) {
          callback = new RetryCallback();
          retryCallback = callback;
        }
        callback.state = item;
      } else {
        callback = null;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        ObservableField networkStatusField;
        if (item != null) {
          networkStatusField = item.networkStatus;
        } else {
          networkStatusField = null;
        }
        updateRegistration(3, networkStatusField);
        if (networkStatusField != null) {
          networkStatus = (NetworkStatus) networkStatusField.get();
        } else {
          networkStatus = null;
        }
      } else {
        networkStatus = null;
      }
    } else {
      mainVisible = false;
      mainHidden = false;
      callback = null;
      networkStatus = null;
    }
    boolean contactsVisible;
    // The contacts state is read and registered in slot 2 only while the main layout is hidden;
    // otherwise contactsVisible is false and slot 2 is not touched.
    if ((0x80L & dirtyFlags) != 0L) {
      ContactsState contactsState;
      if (item != null) {
        contactsState = item.contactsState;
      } else {
        contactsState = null;
      }
      ObservableBoolean contactsStateVisible;
      if (contactsState != null) {
        contactsStateVisible = contactsState.visible;
      } else {
        contactsStateVisible = null;
      }
      updateRegistration(2, contactsStateVisible);
      if (contactsStateVisible != null) {
        contactsVisible = contactsStateVisible.get();
      } else {
        contactsVisible = false;
      }
    } else {
      contactsVisible = false;
    }
    // Example: an item set (0x10) with mainVisible false gives mainHidden true and bit 0x80, so a
    // visible contacts state shows the prompt. With mainVisible true the prompt is hidden whatever
    // the contacts state.
    long contactsDirtyFlags = dirtyFlags & 0x36L;
    // The contacts permission layout can only show while the main layout is hidden
    if (contactsDirtyFlags != 0L && mainHidden) {
      contactsPermissionVisible = contactsVisible;
    }
    if ((0x30L & dirtyFlags) != 0L) {
      // The main and contacts bindings both get the same item, while the retry binding gets only
      // the callback.
      this.container.setItem(item);
      this.contactsPermissionBinding.setItem(item);
      this.retryBinding.setRetryAction(callback);
    }
    if ((0x32L & dirtyFlags) != 0L) {
      ViewBindingsKt.bindVisibility(this.container.getRoot(), mainVisible);
    }
    if (contactsDirtyFlags != 0L) {
      ViewBindingsKt.bindVisibility(this.contactsPermissionBinding.getRoot(), contactsPermissionVisible);
    }
    // The retry and loading bindings get the same status, which is null when there is no item.
    if ((dirtyFlags & 0x38L) != 0L) {
      this.retryBinding.setNetworkStatus(networkStatus);
      this.loadingBinding.setNetworkStatus(networkStatus);
    }
    // Children are rebound last, after their variables and visibility are set. The container goes
    // through executePendingBindings and the other three through executeBindingsOn.
    this.container.executePendingBindings();
    executeBindingsOn(this.contactsPermissionBinding);
    executeBindingsOn(this.retryBinding);
    executeBindingsOn(this.loadingBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending if this binding or any of the four children has work left.
    if (container.hasPendingBindings()) {
      return true;
    }
    if (contactsPermissionBinding.hasPendingBindings()) {
      return true;
    }
    if (retryBinding.hasPendingBindings()) {
      return true;
    }
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    // A full invalidate reaches all four children, so each is rebound with this binding.
    container.invalidateAll();
    contactsPermissionBinding.invalidateAll();
    retryBinding.invalidateAll();
    loadingBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Retry action for the retry layout. invoke calls loadGiftPoints on state without a null check;
   * executeBindings sets state whenever it hands this callback out.
   */
  public static final class RetryCallback implements Function0 {
    public BrireToState state;

    @Override
    public final Object invoke() {
      state.loadGiftPoints();
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((BrireToState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
