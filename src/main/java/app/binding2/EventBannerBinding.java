/*
 * Binds a user event record to a banner that shows either a single image or a content block with a
 * title, description, coupon text and action button. setItem and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings copies and clears those bits under the lock,
 * derives visibilities from the record and attaches click handlers. Two reusable actions carry the
 * current record: OfferClickAction for the button, image and content block, and CouponClickAction
 * for the coupon text, while the coupon layout gets the record's own listener.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.event3.EntityEventListener;
import drawables.DrawableUtils;
import ui.event.ScreenAction;
import ui.event.ScreenEffect;
import app.event5.UserEventRecord;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.event.ConsumeType;
import kr.zalnobex.me.idus.api.model.event.UserEventType;

public final class EventBannerBinding extends ButtonPanelBinding {
  public OfferClickAction offerClickAction;
  public CouponClickAction couponClickAction;
  /**
   * Bits: 0x1 a new item, 0x2 invalidate all; -1 until the constructor's invalidateAll sets 0x2.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout contentLayout;

  public EventBannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }
  private EventBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatButton) bindings[8]
      , (FrameLayout) bindings[2]
      , (AppCompatImageView) bindings[7]
      , (AppCompatImageView) bindings[3]
      , (AppCompatTextView) bindings[6]
      , (AppCompatTextView) bindings[1]
      , (AppCompatTextView) bindings[5]
      );
    this.actionButton.setTag(null);
    this.couponLayout.setTag(null);
    this.eventImage.setTag(null);
    this.imageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[4];
    this.contentLayout.setTag(null);
    this.productTitle.setTag(null);
    this.textView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
  public final void setItem(UserEventRecord Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    // The image-only mode's image rounds its two top corners by 8 dp (the same boxed value for both).
    Integer imageSize = 8;
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    UserEventRecord item = this.item;
    // Both bits lead to the same full pass; with a null item imageOnly stays false, so the content
    // block shows, the image-only view hides, the texts hide and every listener is null.
    long changed = dirtyFlags & 0x3L;
    String buttonText = null;
    boolean imageOnly = false;
    boolean descriptionVisible = false;
    boolean contentVisible = false;
    boolean titleVisible = false;
    boolean couponVisible = false;
    CouponClickAction itemCouponClickAction = null;
    OfferClickAction itemOfferClickAction = null;
    String title = null;
    String description = null;
    String eventImageUrl = null;
    Function0 listener = null;

    if (changed != 0) {
      if (item != null) {
        imageOnly = item.imageOnly;
        // Each action is created once and reused; a rebind only repoints its item, so a listener
        // attached earlier acts on the current record.
        itemOfferClickAction = offerClickAction;
        if (itemOfferClickAction == null) {
          itemOfferClickAction = new OfferClickAction();
          offerClickAction = itemOfferClickAction;
        }
        itemOfferClickAction.item = item;
        itemCouponClickAction = couponClickAction;
        if (itemCouponClickAction == null) {
          itemCouponClickAction = new CouponClickAction();
          couponClickAction = itemCouponClickAction;
        }
        itemCouponClickAction.item = item;
        title = item.getTitle();
        eventImageUrl = item.getImageUrl();
        couponVisible = item.couponVisible;
        description = item.getDescription();
        listener = item.getListener();
        buttonText = item.buttonText;
      }
      contentVisible = !imageOnly;
      // Visibility goes by length, so null and an empty string both hide: a title "" gives length
      // 0 and titleVisible false, while "Sale" gives 4 and true.
      int titleLength = title != null ? title.length() : 0;
      int descriptionLength = description != null ? description.length() : 0;
      titleVisible = titleLength > 0;
      descriptionVisible = descriptionLength > 0;
    }
    if (changed != 0) {
        TextBindingAdapter.setText(this.actionButton, buttonText);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, itemOfferClickAction);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.couponLayout, listener);
        AppCompatImageView eventImage = this.eventImage;
        // One URL feeds both images: eventImage through loadImage, and imageView, shown only in
        // image-only mode, through loadResizedImage with imageSize in two slots.
        ViewBindingsKt.loadImage(eventImage, eventImageUrl, null, null,
            DrawableUtils.getDrawable(eventImage.getContext(), R.drawable.ic_emptyimg_login), false);
        ViewBindingsKt.setVisible(this.imageView, imageOnly);
        AppCompatImageView imageView = this.imageView;
        ViewBindingsKt.loadResizedImage(imageView, eventImageUrl, "fit_center", null,
            DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_emptyimg_login), null, imageSize,
            imageSize, null);
        // The button, the image-only view and the content block share the offer action, so a tap
        // on any of them reports the same events.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, itemOfferClickAction);
        ViewBindingsKt.setVisible(this.contentLayout, contentVisible);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLayout, itemOfferClickAction);
        TextBindingAdapter.setText(this.productTitle, description);
        ViewBindingsKt.setVisible(this.productTitle, descriptionVisible);
        // The coupon text shows only when couponVisible is set; its tap runs the coupon action,
        // which also calls the record's listener that the coupon layout uses directly.
        ViewBindingsKt.setVisible(this.textView, couponVisible);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, itemCouponClickAction);
        TextBindingAdapter.setText(this.titleView, title);
        ViewBindingsKt.setVisible(this.titleView, titleVisible);
    }
  }

  public static final class CouponClickAction implements Function0 {
    public UserEventRecord item;

    @Override
    public final Object invoke() {
      UserEventRecord current = this.item;
      current.getPayload().onEntityUpdated(new ScreenEffect.EventSaved(current));
      Function0 listener = current.getListener();
      if (listener != null) {
        listener.invoke();
      }
      return null;
    }
  }
  public static final class OfferClickAction implements Function0 {
    public UserEventRecord item;

    @Override
    public final Object invoke() {
      UserEventRecord current = this.item;
      EntityEventListener payload = current.getPayload();
      if (current.getEventType() == UserEventType.OFFER && current.getConsumeType() == ConsumeType.CLICK) {
        payload.onEntityAdded(new ScreenAction.EventReceived(current));
      }
      payload.onEntityUpdated(new ScreenEffect.EventOpened(current));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the same id setItem passes to notifyPropertyChanged, is handled; other ids
        // return false.
        if (115 == variableId) {
            setItem((UserEventRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
