/*
 * Binds a GiftCardViewModel to a card with three texts, an action button, a divider and an
 * included gift-card-info layout. All displayed data comes from the view model's observable state
 * field. Its primary, secondary and tertiary texts fill the three text views, its badge goes to
 * the included binding, and its hasButton flag drives the button's visibility. Changes to the
 * state field arrive through onFieldChange as bit 0, setGiftCard sets bit 1 and invalidateAll sets
 * bit 2. Each pass also runs the included binding's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import badge.BadgeViewModel;
import giftcard.GiftCardViewModel;
import giftcardevent.GiftCardEvent;
import giftcardmodel.GiftCardState;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class GiftCardBinding extends ActionButtonBaseBinding  {
  /**
   * Seven views. setIncludes places layout_gift_card_info at index 5, inside the root layout at
   * index 0.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
  public static final SparseIntArray indexByViewId;

  /**
   * A shared click callback, pointed at the current view model whenever the view model or
   * everything is rebound.
   */
  public GiftCardActionCallback clickAction;

  // bit 0: giftCard.state, bit 1: giftCard, bit 2: invalidate all
  public long dirtyFlags = -1L;

  public final GiftCardInfoBinding giftCardBinding;

  static {
    final String[] includes = {"layout_gift_card_info"};
    INCLUDES.setIncludes(0, includes, new int[] { 5 }, new int[] { R.layout.layout_gift_card_info });
    indexByViewId = new SparseIntArray();
    // The divider has no binding expression, so it is found by id and mapped to index 6.
    indexByViewId.put(R.id.v_divider, 6);
  }

  public GiftCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, indexByViewId));
  }

  private GiftCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3], (AppCompatButton) bindings[4], (View) bindings[6]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    giftCardBinding = (GiftCardInfoBinding) bindings[5];
    if (giftCardBinding != null) {
      setContainedBinding(giftCardBinding);
    }
    firstText.setTag(null);
    secondText.setTag(null);
    thirdText.setTag(null);
    actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setGiftCard(GiftCardViewModel item) {
    this.listener = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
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
    final GiftCardViewModel giftCard = this.listener;
    // Mask 0x7 covers every bit, so any change reloads the state. Example: a state update sets
    // 0x1, which refreshes the texts, badge and button visibility, but because 0x6 is not set, the
    // click listener is left alone.
    final long giftCardStateDirty = dirtyFlags & 0x7L;
    boolean giftCardStateValueHasButton = false;
    BadgeViewModel badgeViewModel = null;
    GiftCardActionCallback giftCardActionCallback = null;
    String giftCardStateValuePrimaryText;
    String giftCardStateValueSecondaryText;
    String giftCardStateValueTertiaryText;
    if (giftCardStateDirty != 0L) {
      ObservableField giftCardState;
      if (giftCard != null) {
        giftCardState = giftCard.state;
      } else {
        giftCardState = null;
      }
      // Registers state as local field 0 so a newly set state value reaches onChangeGiftCardState.
      updateRegistration(0, giftCardState);
      GiftCardState giftCardStateValue;
      if (giftCardState != null) {
        giftCardStateValue = (GiftCardState) giftCardState.get();
      } else {
        giftCardStateValue = null;
      }
      if (giftCardStateValue != null) {
        giftCardStateValueTertiaryText = giftCardStateValue.tertiaryText;
        giftCardStateValuePrimaryText = giftCardStateValue.primaryText;
        giftCardStateValueSecondaryText = giftCardStateValue.secondaryText;
        giftCardStateValueHasButton = giftCardStateValue.hasButton;
        badgeViewModel = giftCardStateValue.badge;
      } else {
        giftCardStateValueHasButton = false;
        giftCardStateValueTertiaryText = null;
        badgeViewModel = null;
        giftCardStateValuePrimaryText = null;
        giftCardStateValueSecondaryText = null;
      }
      if ((dirtyFlags & 0x6L) != 0L && giftCard != null) {
        giftCardActionCallback = this.clickAction;
        if (giftCardActionCallback == null) {
          giftCardActionCallback = new GiftCardActionCallback();
          this.clickAction = giftCardActionCallback;
        }
        giftCardActionCallback.giftCard = giftCard;
      }
    } else {
      giftCardStateValueTertiaryText = null;
      giftCardActionCallback = null;
      giftCardStateValuePrimaryText = null;
      giftCardStateValueSecondaryText = null;
    }
    if (giftCardStateDirty != 0L) {
      this.giftCardBinding.setViewModel(badgeViewModel);
      TextBindingAdapter.setText(this.firstText, giftCardStateValuePrimaryText);
      TextBindingAdapter.setText(this.secondText, giftCardStateValueSecondaryText);
      TextBindingAdapter.setText(this.thirdText, giftCardStateValueTertiaryText);
      ViewBindingsKt.bindVisibility(this.actionButton, giftCardStateValueHasButton);
    }
    // Only a new view model or a full invalidate rebinds the listener. A state change alone keeps
    // the listener already attached.
    if ((dirtyFlags & 0x6L) != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, giftCardActionCallback);
    }
    // Runs on every pass, so the badge handed over above is applied to the included views now
    // rather than on their own later rebind.
    this.giftCardBinding.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so flushing this binding also flushes the
    // info layout.
    if (giftCardBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // Cascades so the included layout is fully rebound as well.
    giftCardBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeGiftCardState((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeGiftCardState(ObservableField giftCardState, int fieldId) {
    // Only the whole-value change, field id 0, marks the state dirty.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    throw null;
  }

  /**
   * Button action: sends ActionButtonClick to the bound view model. The giftCard field is set in
   * executeBindings before the listener is attached.
   */
  public static final class GiftCardActionCallback implements Function0 {
    public GiftCardViewModel giftCard;

    @Override
    public final Object invoke() {
      final GiftCardViewModel giftCard = this.giftCard;
      giftCard.onEntityUpdated(GiftCardEvent.ActionButtonClick.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setGiftCard((GiftCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
