/*
 * Binds an in-app message popup. It looks up thirteen views, tracks a dirty bit mask, and in
 * executeBindings turns an InAppMessagePopupViewModel and its message into image loads, texts,
 * visibilities and click listeners. Setting the view model marks bit 0 and requests a rebind, and
 * executeBindings snapshots and clears the bits under the lock. Two reusable handler objects carry
 * the current view model to the click listeners. When run, each one records its click type and
 * then calls the view model's onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.inappmessage.InAppMessagePopupViewModel;
import inappmessage.InAppMessageViewModel;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.tracking.MessageClickTracker;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.push.inappmessaging.MessageClickType;

public final class PushMessageBinding extends AbstractOrderItemBinding {
  /**
   * Assigns four id-only views to slots 9 through 12 of the thirteen-slot array that mapBindings
   * fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_close_bg, 9);
    sViewsWithIds.put(R.id.iv_close, 10);
    sViewsWithIds.put(R.id.cv_content, 11);
    sViewsWithIds.put(R.id.tv_close, 12);
  }

  // views
  @NonNull
  public final Group group;
  @NonNull
  public final LinearLayoutCompat textContainer;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView bodyText;
  @NonNull
  public final LinearLayoutCompat buttonContainer;

  // variables
  @Nullable
  public ImageClickHandler imageHandler;
  @Nullable
  public ButtonClickHandler buttonHandler;

  /**
   * Starts at -1, with all bits set, so the binding reports pending work before invalidateAll has
   * run.
   */
  public long dirtyFlags = -1L;

  public PushMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
    this(bindingComponent, rootView,
      ViewDataBinding.mapBindings(bindingComponent, rootView, 13, null, sViewsWithIds));
  }

  private PushMessageBinding(DataBindingComponent bindingComponent,
      @NonNull View view, Object[] bindings) {
    // Six of the looked-up views are handed to the superclass, which owns fields such as
    // imageView, thirdIcon and secondaryText that are used below.
    super(bindingComponent, view, (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[8],
      (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7],
      (View) bindings[9]);
    CardView contentCard = (CardView) bindings[11];

    this.imageView.setTag(null);
    this.thirdIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.group = (Group) bindings[1];
    this.group.setTag(null);
    this.textContainer = (LinearLayoutCompat) bindings[3];
    this.textContainer.setTag(null);
    this.titleText = (AppCompatTextView) bindings[4];
    this.titleText.setTag(null);
    this.bodyText = (AppCompatTextView) bindings[5];
    this.bodyText.setTag(null);
    this.buttonContainer = (LinearLayoutCompat) bindings[6];
    this.buttonContainer.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 passes the 3L mask on its own, since 2 & 3 = 2, so every view is refreshed.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable InAppMessagePopupViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // ORed in so that a pending full invalidation is not lost.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The snapshot and clear happen under the lock, so a setter that runs during this pass marks
    // its bit for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    InAppMessagePopupViewModel viewModel = this.viewModel;
    // bit 0: view model set, bit 1: full invalidation
    long changed = dirtyFlags & 3L;
    CharSequence messageBody = null;
    ImageClickHandler viewModelOnItemClick = null;
    boolean hasTextContentNot = false;
    ButtonClickHandler viewModelOnButtonItemClick;
    boolean hasButtonLayoutNot;
    String messageTitle;
    boolean hasBody;
    boolean hasTextContent;
    boolean hasTitle;
    boolean hasButtonLayout;
    String messageImageUrl;

    if (changed != 0L) {
      InAppMessageViewModel viewModelMessage;
      if (viewModel != null) {
        // Reusing the handler keeps the same listener instance across binds, while value is
        // refreshed to the current view model.
        viewModelOnItemClick = this.imageHandler;
        if (viewModelOnItemClick == null) {
          viewModelOnItemClick = new ImageClickHandler();
          this.imageHandler = viewModelOnItemClick;
        }
        viewModelOnItemClick.value = viewModel;
        hasButtonLayout = viewModel.hasButtonLayout;
        viewModelMessage = viewModel.message;
        viewModelOnButtonItemClick = this.buttonHandler;
        if (viewModelOnButtonItemClick == null) {
          viewModelOnButtonItemClick = new ButtonClickHandler();
          this.buttonHandler = viewModelOnButtonItemClick;
        }
        viewModelOnButtonItemClick.value = viewModel;
        hasTextContent = viewModel.hasTextContent;
      } else {
        viewModelOnItemClick = null;
        viewModelMessage = null;
        viewModelOnButtonItemClick = null;
        hasTextContent = false;
        hasButtonLayout = false;
      }
      hasButtonLayoutNot = !hasButtonLayout;
      boolean noTextContent = !hasTextContent;

      if (viewModelMessage != null) {
        // Body, image URL and title come from the nested message. If the message is null, the body
        // keeps its initial null.
        messageBody = viewModelMessage.getBody();
        messageImageUrl = viewModelMessage.getImageUrl();
        messageTitle = viewModelMessage.getTitle();
      } else {
        messageTitle = null;
        messageImageUrl = null;
      }
      // A null or empty string counts as length 0. For example, a title of "" yields hasTitle
      // false and hides the title view.
      int messageBodyLength = messageBody != null ? messageBody.length() : 0;
      int messageTitleLength = messageTitle != null ? messageTitle.length() : 0;
      hasBody = messageBodyLength > 0;
      hasTitle = messageTitleLength > 0;
      hasTextContentNot = noTextContent;
    } else {
      messageBody = null;
      messageTitle = null;
      viewModelOnButtonItemClick = null;
      messageImageUrl = null;
      hasTextContent = false;
      hasTitle = false;
      hasButtonLayoutNot = false;
      hasButtonLayout = false;
      hasBody = false;
    }
    if (changed != 0L) {
      // Exactly one of imageView and thirdIcon is visible, chosen by hasTextContent. Both load the
      // same URL and share the image handler, so a click records IMAGE either way.
      ViewBindingsKt.bindVisibility(this.imageView, hasTextContentNot);
      ViewBindingsKt.loadImage(this.imageView, messageImageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, viewModelOnItemClick);
      ViewBindingsKt.bindVisibility(this.thirdIcon, hasTextContent);
      ViewBindingsKt.loadImage(this.thirdIcon, messageImageUrl, "center_crop", DrawableUtils.getDrawable(this.thirdIcon.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.thirdIcon.getContext(), R.drawable.placeholder), false);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.thirdIcon, viewModelOnItemClick);
      // The group shows when there is no button layout, and buttonContainer shows when there is
      // one.
      ViewBindingsKt.bindVisibility(this.group, hasButtonLayoutNot);
      ViewBindingsKt.bindVisibility(this.textContainer, hasTextContent);
      TextBindingAdapter.setText(this.titleText, messageTitle);
      ViewBindingsKt.bindVisibility(this.titleText, hasTitle);
      TextBindingAdapter.setText(this.bodyText, messageBody);
      ViewBindingsKt.bindVisibility(this.bodyText, hasBody);
      ViewBindingsKt.bindVisibility(this.buttonContainer, hasButtonLayout);
      // The button handler is attached to secondaryText, so clicks there record BUTTON.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondaryText, viewModelOnButtonItemClick);
    }
  }
  // Listener Stub Implementations
  public static final class ImageClickHandler implements Function0 {
    /**
     * Set by executeBindings before the handler is attached as a listener. invoke reads the
     * message and onItemClick from it.
     */
    public InAppMessagePopupViewModel value;

    @Override
    public final Object invoke() {
      InAppMessagePopupViewModel viewModel = value;
      MessageClickTracker.track(viewModel.message, MessageClickType.IMAGE);
      // The click is tracked before the view model's callback runs. The returned null is the
      // Function0 result.
      viewModel.onItemClick.invoke();
      return null;
    }
  }
  public static final class ButtonClickHandler implements Function0 {
    public InAppMessagePopupViewModel value;

    @Override
    public final Object invoke() {
      InAppMessagePopupViewModel viewModel = value;
      // Same flow as the image handler, differing only in the BUTTON click type. Both end in the
      // same onItemClick.
      MessageClickTracker.track(viewModel.message, MessageClickType.BUTTON);
      viewModel.onItemClick.invoke();
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id this layout accepts.
        if (115 == variableId) {
            setViewModel((InAppMessagePopupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
