/*
 * Binds a DescriptionItem to a block with a title, a description and two buttons. Each button's
 * label, enabled state, visibility and click action come from a RequestCallbacks object held in
 * the item's extras. setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads and clears those bits, and because mask 0x3 covers both of them, it
 * rebinds every bound view each time. The header ComposeView, the RecyclerView and the top divider
 * are only looked up here and never bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.xq0_2;

import app.compose3.DescriptionItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.requestinput.RequestCallbacks;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class OrderDetailBinding4 extends ComposeListBinding5 {

  /**
   * Views with the ids v_divider, compose_header and rv_orders are found by id into slots 7 to 9;
   * the other slots come from binding tags.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Both actions are created on first use and afterwards only retargeted, which keeps one listener
   * object per button.
   */
  public ApplyCouponAction couponAction;
  public ApplyDealAction applyDealAction;
  public long dirtyFlags;

  static {
    viewIdMap.put(R.id.v_divider, 7);
    viewIdMap.put(R.id.compose_header, 8);
    viewIdMap.put(R.id.rv_orders, 9);
  }

  @Override
  public final void setItem(DescriptionItem item) {
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copies and clears the flags under the lock, so changes that arrive during binding schedule
    // another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    boolean itemShowCouponApply = false;
    String clickItemTitle = null;
    String itemSecondaryButtonLable = null;
    String itemPrimaryButtonLable = null;
    DescriptionItem item = this.mItem;
    boolean itemPrimaryButtonEnable = false;
    xq0_2 itemExtras = null;
    String clickItemDescription = null;
    RequestCallbacks clickItemPrimaryButton = null;
    boolean dirtyFlagsClickItemSecondaryButtonEnable = false;
    boolean dirtyFlagsOneButtonView0 = false;
    RequestCallbacks clickItemSecondaryButton_extras_a_0 = null;
    ApplyCouponAction listener_clickItemPrimaryButton = null;
    ApplyDealAction listener_clickItemSecondaryButton = null;

    long dirtyFlagsOneButtonView = dirtyFlags & 0x3L;
    // A null item leaves the title, description and extras null, so both buttons and the two bound
    // dividers are hidden and the buttons are disabled.
    if (dirtyFlagsOneButtonView != 0) {

      if (item != null) {
        clickItemTitle = item.getTitle();
        clickItemDescription = item.getDescription();
        itemExtras = item.getExtras();
      }

      // Field b of the extras feeds the primary button and field a feeds the secondary one.
      if (itemExtras != null) {
        clickItemPrimaryButton = (RequestCallbacks) itemExtras.b;
        clickItemSecondaryButton_extras_a_0 = (RequestCallbacks) itemExtras.a;
      }
      // the secondary button and the dividers are shown whenever extras exist
      dirtyFlagsOneButtonView0 = itemExtras != null;

      // Example: extras with b null and a set hide the primary button, which also gets a null
      // label, a null listener and a disabled state; the secondary button shows a's label and
      // enabled state and calls a's onClick.
      if (clickItemPrimaryButton != null) {
        listener_clickItemPrimaryButton = this.couponAction;
        listener_clickItemPrimaryButton = (listener_clickItemPrimaryButton == null) ? (this.couponAction = new ApplyCouponAction()) : listener_clickItemPrimaryButton;
        listener_clickItemPrimaryButton.deal = clickItemPrimaryButton;
        itemPrimaryButtonEnable = clickItemPrimaryButton.isEnabled();
        itemPrimaryButtonLable = clickItemPrimaryButton.getRequestText();
      }
      itemShowCouponApply = (clickItemPrimaryButton != null);

      // If extras exist but a is null, the secondary button still shows, because its visibility
      // depends on the extras alone, yet it gets a null label, a disabled state and a null
      // listener.
      if (clickItemSecondaryButton_extras_a_0 != null) {
        itemSecondaryButtonLable = clickItemSecondaryButton_extras_a_0.getRequestText();
        dirtyFlagsClickItemSecondaryButtonEnable = clickItemSecondaryButton_extras_a_0.isEnabled();
        listener_clickItemSecondaryButton = this.applyDealAction;
        listener_clickItemSecondaryButton = (listener_clickItemSecondaryButton == null) ? (this.applyDealAction = new ApplyDealAction()) : listener_clickItemSecondaryButton;
        listener_clickItemSecondaryButton.deal = clickItemSecondaryButton_extras_a_0;
      }
    }
    if (dirtyFlagsOneButtonView != 0) {
      TextBindingAdapter.setText(this.titleText, clickItemTitle);
      TextBindingAdapter.setText(this.subtitleText, clickItemDescription);

      this.primaryButton.setEnabled(itemPrimaryButtonEnable);
      TextBindingAdapter.setText(this.primaryButton, itemPrimaryButtonLable);
      // Shown only when the primary callbacks exist.
      ViewBindingsKt.bindVisibility(this.primaryButton, itemShowCouponApply);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.primaryButton, listener_clickItemPrimaryButton);

      this.secondaryButton.setEnabled(dirtyFlagsClickItemSecondaryButtonEnable);
      TextBindingAdapter.setText(this.secondaryButton, itemSecondaryButtonLable);
      ViewBindingsKt.bindVisibility(this.secondaryButton, dirtyFlagsOneButtonView0);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.secondaryButton, listener_clickItemSecondaryButton);

      ViewBindingsKt.bindVisibility(this.dividerMiddle, dirtyFlagsOneButtonView0);
      ViewBindingsKt.bindVisibility(this.dividerBottom, dirtyFlagsOneButtonView0);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** Binds an inflated layout_sent_gift_detail_order_list (DataBinderMapperImpl's constructor for it). */
  public OrderDetailBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private OrderDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 6 were found by tag and have their tags cleared below; slots 7 to 9 came from the
    // id map.
    this(bindingComponent, root, (ComposeView) bindings[8], (RecyclerView) bindings[9], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (View) bindings[7], (View) bindings[5], (View) bindings[6]);
    ((View) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.dividerMiddle.setTag(null);
    this.dividerBottom.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Plain constructor that hands the views to the superclass without mapping, clearing tags or
   * invalidating.
   */
  public OrderDetailBinding4(DataBindingComponent bindingComponent, View root, ComposeView composeHeader, RecyclerView orders, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatButton primaryButton, AppCompatButton secondaryButton, View dividerTop, View dividerMiddle, View dividerBottom) {
    super(bindingComponent, root, composeHeader, orders, titleText, subtitleText, primaryButton, secondaryButton, dividerTop, dividerMiddle, dividerBottom);
  }

  /**
   * Each action forwards a click to onClick of the RequestCallbacks it was last given.
   */
  public static final class ApplyCouponAction implements Function0 {
    public RequestCallbacks deal;

    @Override
    public final Object invoke() {
      deal.onClick();
      return null;
    }
  }

  public static final class ApplyDealAction implements Function0 {
    public RequestCallbacks deal;

    @Override
    public final Object invoke() {
      deal.onClick();
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted variable id; it matches the id that setItem announces.
        if (115 == variableId) {
            setItem((DescriptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
