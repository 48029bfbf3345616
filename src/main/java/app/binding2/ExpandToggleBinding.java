/*
 * Binds a CommentReplyViewModel to a row holding an arrow icon, a title text and a clickable root
 * layout. The icon follows the observable isExpanded flag and the title follows the observable
 * toggleText field. A root click sends a MoreReply.Toggle event for the view model to the view
 * model's event notifier. Both observables are registered as local fields 0 and 1, so their
 * changes come back through onFieldChange, set bit 0 or bit 1, and trigger a rebind.
 * executeBindings then updates only the views whose mask matches the set bits.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.ViewClickExtensionsKt;
import commentreply2.CommentReplyViewModel;
import comment.CommentEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ExpandToggleBinding extends ImageTextBaseBinding  {
  /**
   * A reused callback, created on the first bind that has a view model and pointed at the current
   * view model on each later bind of bits 2 or 3.
   */
  public ExpandToggleCallback clickAction;

  // bit 0: viewModel.isExpanded, bit 1: viewModel.toggleText, bit 2: viewModel, bit 3: invalidate all
  public long dirtyFlags = -1L;

  public final LinearLayoutCompat rootLayout;

  public ExpandToggleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Three views by index: root layout 0, title 1 and image 2.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ExpandToggleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], bindingComponent);
    _image.setTag(null);
    rootLayout = (LinearLayoutCompat) bindings[0];
    rootLayout.setTag(null);
    _title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(CommentReplyViewModel item) {
    this._viewModel = item;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Field id 0 is the whole-value change an observable reports when it is set. Only that change
   * marks the icon dirty; any other id is ignored.
   */
  public final boolean onChangeViewModelIsExpanded(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final CommentReplyViewModel viewModel = this._viewModel;
    String viewModelToggleText = null;
    Drawable iconDrawable = null;
    ExpandToggleCallback expandToggleCallback;
    // Each view has its own mask. The icon uses 0xd (isExpanded, view model, all), the click
    // listener 0xc (view model, all) and the title 0xe (toggleText, view model, all). Example: a
    // toggleText change sets 0x2, which matches only 0xe, so only the title is rebound.
    if ((dirtyFlags & 0xfL) != 0L) {
      final long isExpandedDirty = dirtyFlags & 0xdL;
      if (isExpandedDirty != 0L) {
        ObservableBoolean viewModelIsExpanded;
        if (viewModel != null) {
          // read viewModel.isExpanded
          viewModelIsExpanded = viewModel.isExpanded();
        } else {
          viewModelIsExpanded = null;
        }
        boolean viewModelIsExpandedGet = false;
        // Registers isExpanded under local field 0 so its changes reach
        // onChangeViewModelIsExpanded. With a null view model, null is passed, so nothing is
        // observed under field 0.
        updateRegistration(0, viewModelIsExpanded);
        if (viewModelIsExpanded != null) {
          // read viewModel.isExpanded.get()
          viewModelIsExpandedGet = viewModelIsExpanded.get();
        }
        if (isExpandedDirty != 0L) {
          if (viewModelIsExpandedGet) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }
        // An expanded state gets ic_icon_arrow_down_p_5. A collapsed or missing state gets
        // ic_icon_arrow_up_p_5.
        iconDrawable = DrawableUtils.getDrawable(this._image.getContext(),
            viewModelIsExpandedGet ? R.drawable.ic_icon_arrow_down_p_5
            : R.drawable.ic_icon_arrow_up_p_5);
      } else {
        iconDrawable = null;
      }
      if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
        expandToggleCallback = this.clickAction;
        if (expandToggleCallback == null) {
          expandToggleCallback = new ExpandToggleCallback();
          this.clickAction = expandToggleCallback;
        }
        expandToggleCallback.viewModel = viewModel;
      } else {
        // Without a view model, the root is given a null callback rather than one still pointing
        // at an earlier view model.
        expandToggleCallback = null;
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        ObservableField viewModelToggleTextField;
        if (viewModel != null) {
          // read viewModel.toggleText
          viewModelToggleTextField = viewModel.getToggleText();
        } else {
          viewModelToggleTextField = null;
        }
        // Registers toggleText under local field 1 so its changes reach
        // onChangeViewModelToggleText.
        updateRegistration(1, viewModelToggleTextField);
        if (viewModelToggleTextField != null) {
          // read viewModel.toggleText.get()
          viewModelToggleText = (String) viewModelToggleTextField.get();
        }
      }
    } else {
      viewModelToggleText = null;
      expandToggleCallback = null;
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this._image.setImageDrawable(iconDrawable);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, expandToggleCallback);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      TextBindingAdapter.setText(this._title, viewModelToggleText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // These local field ids match the updateRegistration calls in executeBindings: 0 is isExpanded
    // and 1 is toggleText.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelIsExpanded(fieldId);
      case 1:
        return onChangeViewModelToggleText((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelToggleText(ObservableField viewModelToggleText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Click action for the root layout. It reads viewModel at invoke time, and executeBindings sets
   * that field before attaching the callback.
   */
  public static final class ExpandToggleCallback implements Function0 {
    public CommentReplyViewModel viewModel;

    @Override
    public final Object invoke() {
      final CommentReplyViewModel viewModel = this.viewModel;
      viewModel.getEventNotifier().onEntityUpdated(new CommentEvent.MoreReply.Toggle(viewModel));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CommentReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
