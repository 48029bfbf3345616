/*
 * Binds a notification settings screen to a NotificationSettingViewModel and its state: nine
 * switches, a banner image, a pull-to-refresh container and two included layouts (toolbar and
 * loading). Observables in the state register under local field ids, and each change sets a bit in
 * dirtyFlags through onFieldChange. executeBindings then snapshots and clears those bits and
 * rewrites only the views whose masks match. Input flows the other way: ClickHandler ids route
 * switch taps into onClick, and RefreshListener routes pulls into onRefresh, and both call back
 * into the view model. Clicks and refreshes do nothing until setSettings or setVariable has
 * supplied a view model.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.notification.adapter.SwitchBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ClickHandler;
import callback.RefreshListener;
import notificationsetting.NotificationSettingState;
import notificationsetting.NotificationSettingViewModel;
import notificationsetting.NotificationSettingEvent;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.BR;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider;

/**
 * Extends SwitchSettingsBinding, from which the switch fields, the settings field and the included
 * layouts are inherited. It implements both callback interfaces, so this one object answers every
 * switch tap and every refresh gesture.
 */
public final class NotificationSettingBinding extends SwitchSettingsBinding implements
    RefreshListener.RefreshCallback, ClickHandler.ClickListener {

  /**
   * Tells mapBindings where the two included layouts go: slot 13 gets layout_navigation_toolbar
   * and slot 14 gets layout_loading. The private constructor casts those slots to ToolbarBinding4
   * and NetworkImageBinding.
   */
  public static final IncludedLayouts INCLUDES;
  /**
   * Lists views that are found by id rather than by binding tag; scroll_switch lands in slot 15 of
   * the bindings array.
   */
  public static final SparseIntArray VIEW_IDS;

  static {
    // 16 is the size of the bindings array that mapBindings fills, so slots 0 to 15 must cover the
    // root, the tagged views, both includes and scroll_switch.
    INCLUDES = new IncludedLayouts(16);
    INCLUDES.setIncludes(0, new String[]
        {"layout_navigation_toolbar", "layout_loading"},
        new int[]{13, 14},
        new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.scroll_switch, 15);
  }

  @NonNull
  public final LinearLayoutCompat contentLayout;
  @NonNull
  public final AppCompatImageView bannerImage;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  /**
   * Created lazily in executeBindings and kept across view model changes; after that only its
   * viewModel field is swapped.
   */
  @Nullable
  public ActionInvoker handler;
  /**
   * Bits 0 to 14 follow the local field ids used in onFieldChange, 0x8000 marks a new settings
   * view model and 0x10000 forces a full rebind. The field starts with every bit set, but the
   * constructor's invalidateAll replaces that with 0x10000 before any binding pass runs. Every
   * other read and write in this class holds the lock on this.
   */
  public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /**
   * Each ClickHandler carries a fixed id that it hands to onClick; here id 7 selects the artist
   * sale branch.
   */
  @NonNull
  public final ClickHandler artistSaleListener;
  @NonNull
  public final ClickHandler emailListener;
  @NonNull
  public final ClickHandler idusEventListener;
  @NonNull
  public final ClickHandler messageListener;
  @NonNull
  public final ClickHandler newProductListener;
  @NonNull
  public final ClickHandler productSaleListener;
  @NonNull
  public final ClickHandler reviewListener;
  @NonNull
  public final ClickHandler smsListener;
  @NonNull
  public final ClickHandler storyListener;
  /**
   * Passes pull-to-refresh gestures to onRefresh. It is attached to refreshLayout only in the
   * full-rebind block of executeBindings.
   */
  @NonNull
  public final RefreshListener refreshListener;

  /**
   * mapBindings walks the inflated view tree once, guided by INCLUDES and VIEW_IDS, and returns
   * the 16 views and included bindings that the private constructor unpacks by slot.
   */
  public NotificationSettingBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
  }

  private NotificationSettingBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // Slot order matters here: bindings[14] is the loading include and bindings[13] the toolbar
    // include, matching INCLUDES. Slots 4 to 12 are the nine switches, in the order the superclass
    // constructor takes them.
    super(bindingComponent, root, (NetworkImageBinding) bindings[14],
        (ToolbarBinding4) bindings[13], (SwitchCompat) bindings[9],
        (SwitchCompat) bindings[8], (SwitchCompat) bindings[6], (SwitchCompat) bindings[4],
        (SwitchCompat) bindings[11], (SwitchCompat) bindings[12], (SwitchCompat) bindings[5],
        (SwitchCompat) bindings[7], (SwitchCompat) bindings[10]);
    final ScrollView scrollSwitch = (ScrollView) bindings[15];
    // Registers both included bindings as contained bindings, so their rebind requests go through
    // this binding.
    setContainedBinding(this.layoutLoading);
    setContainedBinding(this.layoutToolbar);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clearing each tag removes the marker mapBindings used to find that view.
    this.refreshLayout = (SwipeRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[2];
    this.contentLayout.setTag(null);
    this.bannerImage = (AppCompatImageView) bindings[3];
    this.bannerImage.setTag(null);
    this.switchArtistSale.setTag(null);
    this.switchEmail.setTag(null);
    this.switchIdusEvent.setTag(null);
    this.switchMessage.setTag(null);
    this.switchNewProduct.setTag(null);
    this.switchProductSale.setTag(null);
    this.switchReview.setTag(null);
    this.switchSms.setTag(null);
    this.switchStory.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from that view.
    setRootTag(root);
    // listeners
    this.refreshListener = new RefreshListener(this);
    // Click ids must match the cases in onClick; id 1 is not used by any listener here.
    this.artistSaleListener = new ClickHandler(this, 7);
    this.emailListener = new ClickHandler(this, 6);
    this.idusEventListener = new ClickHandler(this, 4);
    this.messageListener = new ClickHandler(this, 2);
    this.newProductListener = new ClickHandler(this, 9);
    this.productSaleListener = new ClickHandler(this, 10);
    this.reviewListener = new ClickHandler(this, 3);
    this.smsListener = new ClickHandler(this, 5);
    this.storyListener = new ClickHandler(this, 8);
    // Runs after every listener field is assigned. The full rebind it requests attaches those
    // listeners in the 0x10000 block of executeBindings.
    invalidateAll();
  }

  /**
   * Included bindings keep their own lifecycle owner, so the owner is forwarded to both after the
   * superclass stores it.
   */
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    layoutToolbar.setLifecycleOwner(owner);
    layoutLoading.setLifecycleOwner(owner);
  }

  /**
   * Stores the view model, marks bit 0x8000 and requests a rebind. Every mask in executeBindings
   * except the one-time 0x10000 setup includes 0x8000, so a new view model renews all observable
   * registrations and every bound value.
   */
  @Override
  public final void setSettings(@Nullable final NotificationSettingViewModel settings) {
    this.settings = settings;
    synchronized (this) {
      dirtyFlags |= 0x8000L;
    }
    // 115 is the same variable id that setVariable routes to this method, so observers of that
    // property see the change.
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  /**
   * Maps a ClickHandler id to a setting toggle; ids 2 to 10 come from the listener fields, and any
   * other id or a null view model changes nothing. Each toggle sends the inverse of the state's
   * current value. For example, if getReviewSwitch() holds true, id 3 calls
   * updatePushSetting(pushstate_review, false).
   */
  @Override
  public final void onClick(final int clickId) {
    switch (clickId) {
      case 2: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          // The decision uses the value held in the view model's state, not the switch view's own
          // checked flag.
          boolean isOn = viewModel.state.getMessageSwitch().get();
          if (isOn) {
            // turning off asks for confirmation first
            viewModel.showPopup(new NotificationSettingEvent.ShowConfirmDialog(
                viewModel.stringProvider.resolveText(NotificationSettingStringProvider.Code.TURN_OFF_MESSAGE),
                () -> {
                  // The switch is turned off only from inside this callback, at the point the
                  // dialog invokes it.
                  viewModel.updatePushSetting(NotificationSettingKey.pushstate_message, false);
                  return Unit.INSTANCE;
                }));
            return;
          }
          // Reached only when the switch is off, so !isOn is always true here and the message
          // setting is turned on without a dialog.
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_message, !isOn);
        }
        break;
      }
      case 3: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_review,
              !viewModel.state.getReviewSwitch().get());
          return;
        }
        break;
      }
      case 4: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          // Same confirm-before-turning-off flow as id 2, applied to this case's key.
          boolean isOn = viewModel.state.getIdusEventSwitch().get();
          if (isOn) {
            // turning off asks for confirmation first
            viewModel.showPopup(new NotificationSettingEvent.ShowConfirmDialog(
                viewModel.stringProvider.resolveText(NotificationSettingStringProvider.Code.TURN_OFF_IDUS_EVENT),
                () -> {
                  viewModel.updatePushSetting(NotificationSettingKey.pushstate_idusevent, false);
                  return Unit.INSTANCE;
                }));
            return;
          }
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_idusevent, !isOn);
          return;
        }
        break;
      }
      // Ids 5 and 6 go through updateChannelSetting with the sms and email keys; every other id
      // uses updatePushSetting.
      case 5: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updateChannelSetting(NotificationSettingKey.sms, !viewModel.state.getSmsSwitch().get());
          return;
        }
        break;
      }
      case 6: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updateChannelSetting(NotificationSettingKey.email, !viewModel.state.getEmailSwitch().get());
          return;
        }
        break;
      }
      case 7: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_artistsale,
              !viewModel.state.getArtistSaleSwitch().get());
          return;
        }
        break;
      }
      case 8: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_story,
              !viewModel.state.getStorySwitch().get());
          return;
        }
        break;
      }
      case 9: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_newproduct,
              !viewModel.state.getNewProductSwitch().get());
          return;
        }
        break;
      }
      case 10: {
        final NotificationSettingViewModel viewModel = this.settings;
        if (viewModel != null) {
          viewModel.updatePushSetting(NotificationSettingKey.pushstate_productsale,
              !viewModel.state.getProductSaleSwitch().get());
          return;
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Sets getLoading() to true before calling loadSettings. Through bit 0x80, that drives
   * refreshLayout.setRefreshing(true) on the next pass unless the flag changes again first. With
   * no view model, the gesture is ignored.
   */
  @Override
  public final void onRefresh() {
    final NotificationSettingViewModel viewModel = this.settings;
    if (viewModel != null) {
      viewModel.state.getLoading().set(true);
      viewModel.loadSettings();
    }
  }

  /**
   * Each mask combines one observable's bit with 0x8000 and 0x10000, so a new view model or a full
   * invalidation rebinds everything. For example, a change to the message switch sets 0x2000. That
   * value passes the outer 0x1fefd and 0x1fef9 tests and the 0x1a000 test but no other per-field
   * mask, so only switchMessage is rewritten.
   */
  @Override
  public final void executeBindings() {
    long flags;
    // Because the flags are cleared inside the lock, a change that arrives while views are being
    // written sets a fresh bit and is picked up by a later pass.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // All locals default to null or false, and those are the values the views receive when the
    // view model, its state or an observable is null.
    final NotificationSettingViewModel viewModel = this.settings;
    NetworkStatus networkStatus = null;
    boolean isNetworkSuccess = false;
    ActionInvoker bannerClickHandler = null;
    boolean isRefreshing = false;
    boolean isBannerVisible = false;
    String bannerImageUrl = null;
    ObservableBoolean artistSaleOn = null;
    boolean artistSaleChecked = false;
    Drawable artistSaleTrack = null;
    ObservableBoolean emailOn = null;
    boolean emailChecked = false;
    Drawable emailTrack = null;
    ObservableBoolean idusEventOn = null;
    boolean idusEventChecked = false;
    Drawable idusEventTrack = null;
    ObservableBoolean messageOn = null;
    boolean messageChecked = false;
    Drawable messageTrack = null;
    ObservableBoolean newProductOn = null;
    boolean newProductChecked = false;
    Drawable newProductTrack = null;
    ObservableBoolean productSaleOn = null;
    boolean productSaleChecked = false;
    Drawable productSaleTrack = null;
    ObservableBoolean reviewOn = null;
    boolean reviewChecked = false;
    Drawable reviewTrack = null;
    ObservableBoolean smsOn = null;
    boolean smsChecked = false;
    Drawable smsTrack = null;
    ObservableBoolean storyOn = null;
    boolean storyChecked = false;
    Drawable storyTrack = null;
    // 0x1fefd covers every bit except 0x2 and 0x100, the bits of the two included layouts, which
    // need no value from the view model.
    if ((flags & 0x1fefdL) != 0L) {
      if ((flags & 0x18004L) != 0L) {
        ObservableField<NetworkStatus> networkStatusField = null;
        if (viewModel != null) {
          networkStatusField = viewModel.networkStatus;
        }
        // Ties the observable to local field id 2, so its changes reach onChangeNetworkStatus;
        // passing null drops any earlier registration under that id.
        updateRegistration(2, networkStatusField);
        if (networkStatusField != null) {
          networkStatus = networkStatusField.get();
        }
        // Only SUCCESS counts; a null field or any other status binds refreshLayout's visibility
        // with false.
        isNetworkSuccess = networkStatus == NetworkStatus.SUCCESS;
      }
      // 0x1fef9 additionally drops bit 0x4, because network status is read from the view model
      // itself rather than from its state.
      if ((flags & 0x1fef9L) != 0L) {
        NotificationSettingState state = null;
        if (viewModel != null) {
          state = viewModel.state;
        }
        if ((flags & 0x18001L) != 0L) {
          if (state != null) {
            productSaleOn = state.getProductSaleSwitch();
          }
          updateRegistration(0, productSaleOn);
          if (productSaleOn != null) {
            productSaleChecked = productSaleOn.get();
          }
          if ((flags & 0x18001L) != 0L) {
            flags |= productSaleChecked ? 4294967296L : 2147483648L;
          }
          // The track drawable follows the checked value: true selects switch_track_on, while
          // false or a missing observable selects switch_track_off. The same pattern repeats for
          // each switch below.
          productSaleTrack = DrawableUtils.getDrawable(switchProductSale.getContext(),
              productSaleChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        if ((flags & 0x18008L) != 0L) {
          if (state != null) {
            artistSaleOn = state.getArtistSaleSwitch();
          }
          updateRegistration(3, artistSaleOn);
          if (artistSaleOn != null) {
            artistSaleChecked = artistSaleOn.get();
          }
          if ((flags & 0x18008L) != 0L) {
            flags |= artistSaleChecked ? 268435456L : 134217728L;
          }
          artistSaleTrack = DrawableUtils.getDrawable(switchArtistSale.getContext(),
              artistSaleChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        if ((flags & 0x18010L) != 0L) {
          if (state != null) {
            emailOn = state.getEmailSwitch();
          }
          updateRegistration(4, emailOn);
          if (emailOn != null) {
            emailChecked = emailOn.get();
          }
          if ((flags & 0x18010L) != 0L) {
            flags |= emailChecked ? 1048576L : 524288L;
          }
          emailTrack = DrawableUtils.getDrawable(switchEmail.getContext(),
              emailChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        if ((flags & 0x18020L) != 0L) {
          if (state != null) {
            smsOn = state.getSmsSwitch();
          }
          updateRegistration(5, smsOn);
          if (smsOn != null) {
            smsChecked = smsOn.get();
          }
          if ((flags & 0x18020L) != 0L) {
            flags |= smsChecked ? 17179869184L : 8589934592L;
          }
          smsTrack = DrawableUtils.getDrawable(switchSms.getContext(),
              smsChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        if ((flags & 0x18040L) != 0L) {
          if (state != null) {
            reviewOn = state.getReviewSwitch();
          }
          updateRegistration(6, reviewOn);
          if (reviewOn != null) {
            reviewChecked = reviewOn.get();
          }
          if ((flags & 0x18040L) != 0L) {
            flags |= reviewChecked ? 16777216L : 8388608L;
          }
          reviewTrack = DrawableUtils.getDrawable(switchReview.getContext(),
              reviewChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        // Bit 0x80 only reads getLoading(); the value feeds refreshLayout.setRefreshing further
        // down.
        if ((flags & 0x18080L) != 0L) {
          ObservableBoolean refreshing = null;
          if (state != null) {
            refreshing = state.getLoading();
          }
          updateRegistration(7, refreshing);
          if (refreshing != null) {
            isRefreshing = refreshing.get();
          }
        }
        if ((flags & 0x18200L) != 0L) {
          if (state != null) {
            storyOn = state.getStorySwitch();
          }
          updateRegistration(9, storyOn);
          if (storyOn != null) {
            storyChecked = storyOn.get();
          }
          if ((flags & 0x18200L) != 0L) {
            flags |= storyChecked ? 4194304L : 2097152L;
          }
          storyTrack = DrawableUtils.getDrawable(switchStory.getContext(),
              storyChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        // The banner URL comes from getNotificationOnGuideImageUrl() and may stay null; loadImage
        // still receives it under mask 0x18400.
        if ((flags & 0x18400L) != 0L) {
          ObservableField<String> imageUrl = null;
          if (state != null) {
            imageUrl = state.getNotificationOnGuideImageUrl();
          }
          updateRegistration(10, imageUrl);
          if (imageUrl != null) {
            bannerImageUrl = imageUrl.get();
          }
        }
        if ((flags & 0x18800L) != 0L) {
          if (state != null) {
            newProductOn = state.getNewProductSwitch();
          }
          updateRegistration(11, newProductOn);
          if (newProductOn != null) {
            newProductChecked = newProductOn.get();
          }
          if ((flags & 0x18800L) != 0L) {
            flags |= newProductChecked ? 262144L : 131072L;
          }
          newProductTrack = DrawableUtils.getDrawable(switchNewProduct.getContext(),
              newProductChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        // bannerImage's visibility comes from state.getSubmitEnabled(), which is registered under
        // local field id 12.
        if ((flags & 0x19000L) != 0L) {
          ObservableBoolean bannerVisible = null;
          if (state != null) {
            bannerVisible = state.getSubmitEnabled();
          }
          updateRegistration(12, bannerVisible);
          if (bannerVisible != null) {
            isBannerVisible = bannerVisible.get();
          }
        }
        // 0x1a000 and 0x1c000 are the message bit 0x2000 and the event bit 0x4000 each ORed with
        // 0x18000, the same pattern as 0x18001 for bit 1.
        if ((flags & 0x1a000L) != 0L) {
          if (state != null) {
            messageOn = state.getMessageSwitch();
          }
          updateRegistration(13, messageOn);
          if (messageOn != null) {
            messageChecked = messageOn.get();
          }
          if ((flags & 0x1a000L) != 0L) {
            flags |= messageChecked ? 67108864L : 33554432L;
          }
          messageTrack = DrawableUtils.getDrawable(switchMessage.getContext(),
              messageChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
        if ((flags & 0x1c000L) != 0L) {
          if (state != null) {
            idusEventOn = state.getIdusEventSwitch();
          }
          updateRegistration(14, idusEventOn);
          if (idusEventOn != null) {
            idusEventChecked = idusEventOn.get();
          }
          if ((flags & 0x1c000L) != 0L) {
            flags |= idusEventChecked ? 1073741824L : 536870912L;
          }
          idusEventTrack = DrawableUtils.getDrawable(switchIdusEvent.getContext(),
              idusEventChecked ? R.drawable.switch_track_on : R.drawable.switch_track_off);
        }
      }
      // Runs only for a new view model or a full rebind. With no view model, bannerClickHandler
      // stays null and the banner receives a null click target.
      if ((flags & 0x18000L) != 0L && viewModel != null) {
        // the click handler is created once and reused for later view models
        bannerClickHandler = this.handler;
        if (bannerClickHandler == null) {
          bannerClickHandler = new ActionInvoker();
          this.handler = bannerClickHandler;
        }
        // The handler is pointed at the current view model before the banner listener is set
        // below, since invoke reads this field without a check.
        bannerClickHandler.viewModel = viewModel;
      }
    }
    // Network status drives two views together: the loading layout gets the raw status, and
    // refreshLayout is shown only on SUCCESS.
    if ((flags & 0x18004L) != 0L) {
      layoutLoading.setNetworkStatus(networkStatus);
      ViewBindingsKt.bindVisibility(this.refreshLayout, isNetworkSuccess);
    }
    // In this class only invalidateAll sets 0x10000. This one-time setup of the title, refresh
    // listener, colors and switch click listeners therefore reruns on a full invalidation, not on
    // a new view model.
    if ((flags & 0x10000L) != 0L) {
      layoutToolbar.setTitle(getRoot().getResources().getString(R.string.id_userNotiSetTitle));
      this.refreshLayout.setOnRefreshListener(refreshListener);
      this.refreshLayout.setColorSchemeColors(
          getColorFromResource(this.refreshLayout, R.color.point_color01));
      switchArtistSale.setOnClickListener(artistSaleListener);
      switchEmail.setOnClickListener(emailListener);
      switchIdusEvent.setOnClickListener(idusEventListener);
      switchMessage.setOnClickListener(messageListener);
      switchNewProduct.setOnClickListener(newProductListener);
      switchProductSale.setOnClickListener(productSaleListener);
      switchReview.setOnClickListener(reviewListener);
      switchSms.setOnClickListener(smsListener);
      switchStory.setOnClickListener(storyListener);
    }
    if ((flags & 0x18080L) != 0L) {
      this.refreshLayout.setRefreshing(isRefreshing);
    }
    // beginAutoTransition runs on contentLayout before bindVisibility, so the banner's visibility
    // change is made after the transition call.
    if ((flags & 0x19000L) != 0L) {
      ViewBindingsKt.beginAutoTransition(this.contentLayout, null);
      ViewBindingsKt.bindVisibility(this.bannerImage, isBannerVisible);
    }
    if ((flags & 0x18400L) != 0L) {
      ViewBindingsKt.loadImage(this.bannerImage, bannerImageUrl, null, null, null, false);
    }
    // Mask 0x18000 holds no observable bit, so the banner click target changes only with the view
    // model or a full rebind; the delay passed is 0.
    if ((flags & 0x18000L) != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.bannerImage, bannerClickHandler);
    }
    // Each switch gets three steps: the checked value, the matching track drawable, and
    // bindChecked with the observable itself, which may be null.
    if ((flags & 0x18008L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchArtistSale, artistSaleChecked);
      switchArtistSale.setTrackDrawable(artistSaleTrack);
      SwitchBindingAdapters.bindChecked(switchArtistSale, artistSaleOn);
    }
    if ((flags & 0x18010L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchEmail, emailChecked);
      switchEmail.setTrackDrawable(emailTrack);
      SwitchBindingAdapters.bindChecked(switchEmail, emailOn);
    }
    if ((flags & 0x1c000L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchIdusEvent, idusEventChecked);
      switchIdusEvent.setTrackDrawable(idusEventTrack);
      SwitchBindingAdapters.bindChecked(switchIdusEvent, idusEventOn);
    }
    if ((flags & 0x1a000L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchMessage, messageChecked);
      switchMessage.setTrackDrawable(messageTrack);
      SwitchBindingAdapters.bindChecked(switchMessage, messageOn);
    }
    if ((flags & 0x18800L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchNewProduct, newProductChecked);
      switchNewProduct.setTrackDrawable(newProductTrack);
      SwitchBindingAdapters.bindChecked(switchNewProduct, newProductOn);
    }
    if ((flags & 0x18001L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchProductSale, productSaleChecked);
      switchProductSale.setTrackDrawable(productSaleTrack);
      SwitchBindingAdapters.bindChecked(switchProductSale, productSaleOn);
    }
    if ((flags & 0x18040L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchReview, reviewChecked);
      switchReview.setTrackDrawable(reviewTrack);
      SwitchBindingAdapters.bindChecked(switchReview, reviewOn);
    }
    if ((flags & 0x18020L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchSms, smsChecked);
      switchSms.setTrackDrawable(smsTrack);
      SwitchBindingAdapters.bindChecked(switchSms, smsOn);
    }
    if ((flags & 0x18200L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(switchStory, storyChecked);
      switchStory.setTrackDrawable(storyTrack);
      SwitchBindingAdapters.bindChecked(switchStory, storyOn);
    }
    // Included layouts run their own pending bindings at the end of every pass, whatever bits were
    // set here.
    executeBindingsOn(layoutToolbar);
    executeBindingsOn(layoutLoading);
  }

  /**
   * Returns true if this binding or one of the included bindings has pending changes.
   */
  @Override
  public final boolean hasPendingBindings() {
    // Own bits are checked under the lock; the included bindings are asked only when no own bit is
    // set.
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (layoutToolbar.hasPendingBindings()) {
      return true;
    }
    if (layoutLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Assigns 0x10000 rather than ORing it in. Every mask in executeBindings contains that bit, so
   * it alone reruns every block and earlier bits need not be kept. The included bindings are
   * invalidated too, then one rebind is requested.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 65536L;
    }
    layoutToolbar.invalidateAll();
    layoutLoading.invalidateAll();
    this.requestRebind();
  }

  // each registered observable marks its own bit in dirtyFlags
  @Override
  public final boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
    // localFieldId is the id given to updateRegistration, so these cases must match those calls:
    // 0, 2 to 7 and 9 to 14 come from executeBindings, while 1 and 8 are the loading and toolbar
    // layouts. Only a BR._all notification marks a bit and returns true; any other fieldId returns
    // false and leaves dirtyFlags unchanged.
    switch (localFieldId) {
      case 0: {
        ObservableBoolean productSaleOn = (ObservableBoolean) object;
        return onChangeProductSaleOn(fieldId);
      }
      case 1: {
        NetworkImageBinding loading = (NetworkImageBinding) object;
        return onChangeLayoutLoading(fieldId);
      }
      case 2: {
        ObservableField networkStatus = (ObservableField) object;
        return onChangeNetworkStatus(fieldId);
      }
      case 3: {
        ObservableBoolean artistSaleOn = (ObservableBoolean) object;
        return onChangeArtistSaleOn(fieldId);
      }
      case 4: {
        ObservableBoolean emailOn = (ObservableBoolean) object;
        return onChangeEmailOn(fieldId);
      }
      case 5: {
        ObservableBoolean smsOn = (ObservableBoolean) object;
        return onChangeSmsOn(fieldId);
      }
      case 6: {
        ObservableBoolean reviewOn = (ObservableBoolean) object;
        return onChangeReviewOn(fieldId);
      }
      case 7: {
        ObservableBoolean refreshing = (ObservableBoolean) object;
        return onChangeRefreshing(fieldId);
      }
      case 8: {
        ToolbarBinding4 toolbar = (ToolbarBinding4) object;
        return onChangeLayoutToolbar(fieldId);
      }
      case 9: {
        ObservableBoolean storyOn = (ObservableBoolean) object;
        return onChangeStoryOn(fieldId);
      }
      case 10: {
        ObservableField imageUrl = (ObservableField) object;
        return onChangeBannerImageUrl(fieldId);
      }
      case 11: {
        ObservableBoolean newProductOn = (ObservableBoolean) object;
        return onChangeNewProductOn(fieldId);
      }
      case 12: {
        ObservableBoolean bannerVisible = (ObservableBoolean) object;
        return onChangeBannerVisible(fieldId);
      }
      case 13: {
        ObservableBoolean messageOn = (ObservableBoolean) object;
        return onChangeMessageOn(fieldId);
      }
      case 14: {
        ObservableBoolean idusEventOn = (ObservableBoolean) object;
        // Local field 14 is handled inline with the same rule as the helpers below, setting bit
        // 0x4000 for the event switch.
        if (fieldId == BR._all) {
          synchronized (this) {
            dirtyFlags |= 0x4000L;
            return true;
          }
        }
        break;
      }
      default:
        break;
    }
    return false;
  }

  /**
   * Each onChange helper follows one rule: for BR._all it ORs its bit under the lock and returns
   * true, which lets the framework schedule a rebind. Here bit 1 feeds mask 0x18001 for
   * switchProductSale.
   */
  public final boolean onChangeProductSaleOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 lies outside the 0x1fefd mask, so it rewrites no view here. It only makes
   * hasPendingBindings report true until the next pass clears it.
   */
  public final boolean onChangeLayoutLoading(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeNetworkStatus(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeArtistSaleOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeEmailOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSmsOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeReviewOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeRefreshing(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x100 likewise lies outside every view mask in executeBindings.
   */
  public final boolean onChangeLayoutToolbar(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeStoryOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeBannerImageUrl(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeNewProductOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }

  /**
   * Sets 0x1000, which selects the 0x19000 block that calls beginAutoTransition on contentLayout
   * and binds bannerImage's visibility.
   */
  public final boolean onChangeBannerVisible(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeMessageOn(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Serves as the banner's click target; when invoked, it sends OpenSystemSetting to whichever
   * view model executeBindings last assigned.
   */
  public static final class ActionInvoker implements Function0<Unit> {
    /**
     * Assigned in executeBindings before the instance is attached to the banner.
     */
    public NotificationSettingViewModel viewModel;

    @Override
    public Unit invoke() {
      this.viewModel.sendEvent(NotificationSettingEvent.OpenSystemSetting.INSTANCE);
      return null;
    }
  }

    /**
     * Only variable id 115 is accepted, and it goes through setSettings so the dirty bit and
     * property notification happen. Any other id returns false and the variable is ignored. A
     * value that is not a NotificationSettingViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSettings((NotificationSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
