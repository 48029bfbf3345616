/*
 * Binds an anniversary list screen to AnniversaryMissionViewModel2. Observables from the view
 * model's visibilityFlags and its missionState control the visibility of the list header, the
 * empty state, the loading indicators and the reward banners, and they supply the title and the
 * login-dependent texts. Each registered observable reports through onFieldChange into one bit of
 * mDirtyFlags; setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings takes and
 * clears the bits under the lock, reads only the values whose bits are dirty, updates the matching
 * views, and then runs the four included bindings. A swipe-to-refresh gesture calls onRefresh, and
 * two click handlers forward button taps to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;

import analytics.AnalyticsKt;
import app.anniversary4.AnniversaryUiState;
import app.event3.BaseEventViewModel;
import app.liststate.ListVisibilityFlags;
import app.mission.anniversary.AnniversaryMissionViewModel2;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import callback.RefreshListener;
import user.session.UserSession;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.util3.ObservableExtensionsKt;
import app.viewstate.ItemInfo;
import uistate.UiEvent;
import uistate.UiState;

public final class FragmentAnniversaryListBinding extends ComposeHeaderBinding4 implements RefreshListener.RefreshCallback {
  /**
   * Holds 28 binding slots. The static block records which parent slots contain included layouts
   * and at which slot each included binding is stored.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts onChangeViewModelList =
      new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
  public static final SparseIntArray sViewsWithIds;
  static {
    String[] _includes0 = {"layout_list_footer_loading", "layout_loading_progress"};
    // The root at slot 0 includes the loading footer (stored at slot 17) and the progress layout
    // (slot 19). Slots 3 and 7 each include a reward banner, stored at 16 and 18.
    onChangeViewModelList.setIncludes(0, _includes0, new int[] {17, 19}, new int[] {R.layout.layout_list_footer_loading, R.layout.layout_loading_progress});
    String[] _includes1 = {"layout_anniversary_reward_banner"};
    onChangeViewModelList.setIncludes(3, _includes1, new int[] {16}, new int[] {R.layout.layout_anniversary_reward_banner});
    String[] _includes2 = {"layout_anniversary_reward_banner"};
    onChangeViewModelList.setIncludes(7, _includes2, new int[] {18}, new int[] {R.layout.layout_anniversary_reward_banner});
    // These views have ids but no binding expressions. They are mapped to slots 20 to 27 so that
    // mapBindings still returns them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 20);
    sViewsWithIds.put(R.id.coordinator, 21);
    sViewsWithIds.put(R.id.appbar, 22);
    sViewsWithIds.put(R.id.rv_anniversaries, 23);
    sViewsWithIds.put(R.id.iv_empty, 24);
    sViewsWithIds.put(R.id.tv_empty_title, 25);
    sViewsWithIds.put(R.id.compose_calendar_event, 26);
    sViewsWithIds.put(R.id.lottie_confetti, 27);
  }

  /**
   * Both click handlers are created lazily in executeBindings and reused across binds; only their
   * viewModel field is replaced.
   */
  public NavigateActionHandler navigateActionHandler;

  public LoginOrAddHandler loginOrAddHandler;

  /**
   * All bits are set until the constructor's invalidateAll writes 0x200. Bits 0x1 to 0x80 mirror
   * local field ids 0 to 7 (0x10 is field 4, the footer). 0x100 means the view model changed, and
   * 0x800 is added during a bind when the list is not empty.
   */
  public long mDirtyFlags = -1L;

  public final FlagBinding loadingProgress;

  public final AppCompatTextView emptyTitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView headerActionText;

  public final ConstraintLayout bannerContainer;

  public final ItemBannerBinding rewardBanner;

  public final SwipeRefreshLayout swipeRefresh;

  public final ConstraintLayout emptyContainer;

  public final ItemBannerBinding emptyRewardBanner;

  public final RefreshListener refreshListener;

  public FragmentAnniversaryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
    // mapBindings walks the inflated tree and fills all 28 slots, using the include table and the
    // id map built above.
    this(bindingComponent, root_, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root_, 28, onChangeViewModelList, sViewsWithIds));
  }

  private FragmentAnniversaryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, (View) bindings[13], (ComposeView) bindings[26], (View) bindings[20], (EmptyBinding2) bindings[17], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[14], (LottieAnimationView) bindings[27], (RecyclerView) bindings[23], (Toolbar) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[8]);
    this.listHeader.setTag(null);
    // An included binding is attached with setContainedBinding only when its slot was actually
    // filled.
    androidx.databinding.ViewDataBinding footer = this.footerLoading;
    if (footer != null) {
        setContainedBinding(footer);
    }
    this.emptyTitleIcon.setTag(null);
    this.titleIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.loadingProgress = (FlagBinding) bindings[19];
    if (this.loadingProgress != null) {
        setContainedBinding(this.loadingProgress);
    }
    this.emptyTitleText = (AppCompatTextView) bindings[12];
    this.emptyTitleText.setTag(null);
    this.titleText = (AppCompatTextView) bindings[15];
    this.titleText.setTag(null);
    this.headerActionText = (AppCompatTextView) bindings[2];
    this.headerActionText.setTag(null);
    this.bannerContainer = (ConstraintLayout) bindings[3];
    this.bannerContainer.setTag(null);
    this.rewardBanner = (ItemBannerBinding) bindings[16];
    if (this.rewardBanner != null) {
        setContainedBinding(this.rewardBanner);
    }
    this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
    this.swipeRefresh.setTag(null);
    this.emptyContainer = (ConstraintLayout) bindings[7];
    this.emptyContainer.setTag(null);
    this.emptyRewardBanner = (ItemBannerBinding) bindings[18];
    if (this.emptyRewardBanner != null) {
        setContainedBinding(this.emptyRewardBanner);
    }
    this.toolbar.setTag(null);
    this.addButton.setTag(null);
    this.addButtonText.setTag(null);
    this.emptyButton.setTag(null);
    this.emptyButtonText.setTag(null);
    this.emptyMessage.setTag(null);
    setRootTag(root_);
    // listeners
    refreshListener = new RefreshListener(this);
    // Marks this binding and its included bindings for a first full bind. That bind also attaches
    // the RefreshListener created just above, which routes swipes to onRefresh.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each included binding is given the same lifecycle owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    rewardBanner.setLifecycleOwner(lifecycleOwner);
    footerLoading.setLifecycleOwner(lifecycleOwner);
    emptyRewardBanner.setLifecycleOwner(lifecycleOwner);
    loadingProgress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(AnniversaryMissionViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x100 is part of every property mask in executeBindings, though not of the 0x200 setup
        // block. A new view model therefore re-reads and rebinds every value.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * fieldId 0 means the whole observable changed. Any other id is ignored and returns false, so no
   * rebind is requested; the other onChange methods below follow the same rule.
   */
  public final boolean onChangeFooterLoading(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }

  /**
   * Local field 0 is missionState, registered in executeBindings.
   */
  public final boolean onChangeMissionState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsLoading(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsLoggedIn(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsRefreshing(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsEmpty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void onRefresh() {
    AnniversaryMissionViewModel2 vm = viewModel;
    // Without a view model the gesture does nothing.
    if (vm != null) {
        // isRefreshing is raised first, which marks local field 3 dirty and schedules a rebind.
        // Paging is then reset, so the anniversaries and the mission state reload from the start.
        ObservableExtensionsKt.setTrue((ObservableBoolean) vm.visibilityFlags.isRefreshing);
        vm.resetPaging();
        vm.loadAnniversaries();
        vm.loadMissionState();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The snapshot and clear happen under the lock, so a change that arrives during the bind
        // sets fresh bits and leads to another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    AnniversaryMissionViewModel2 vm = viewModel;
    ObservableField titleField = null;
    boolean hasMissionItem;
    boolean isLoggedIn;
    String emptyButtonLabel;
    String title;
    int titleLength;
    boolean showListHeader;
    boolean isLoadingMore;
    ItemInfo missionItem;
    boolean isEmpty;
    boolean isRefreshing;
    boolean isLoading;
    boolean hasTitle;
    LoginOrAddHandler addHandler;
    NavigateActionHandler navigateHandler;
    String emptyMessageText;
    ListVisibilityFlags flags;

    // 0x3ef covers every bit except 0x10, and no view update below depends on 0x10. A pass where
    // only the footer bit is dirty skips reading the view model entirely.
    if ((dirtyFlags & 0x3efL) != 0L) {
        // 0x301 means missionState changed, the view model changed, or a full invalidate is
        // pending.
        if ((dirtyFlags & 0x301L) != 0L) {
            ObservableField missionState = vm != null ? vm.missionState : null;
            // Registering under id 0 makes later missionState changes call onFieldChange(0, ...).
            // Passing null when there is no view model drops the earlier registration.
            updateRegistration(0, missionState);
            missionItem = missionState != null ? (ItemInfo) missionState.get() : null;
            hasMissionItem = missionItem != null;
        } else {
            hasMissionItem = false;
            missionItem = null;
        }
        // The handlers are rebound only when the view model itself changed or on a full
        // invalidate. With no view model, both stay null.
        if ((dirtyFlags & 0x300L) != 0L && vm != null) {
            navigateHandler = navigateActionHandler;
            if (navigateHandler == null) {
                navigateHandler = new NavigateActionHandler();
                navigateActionHandler = navigateHandler;
            }
            navigateHandler.viewModel = vm;
            addHandler = loginOrAddHandler;
            if (addHandler == null) {
                addHandler = new LoginOrAddHandler();
                loginOrAddHandler = addHandler;
            }
            addHandler.viewModel = vm;
        } else {
            navigateHandler = null;
            addHandler = null;
        }
        if ((dirtyFlags & 0x3eeL) != 0L) {
            flags = vm != null ? vm.visibilityFlags : null;
            // 0x302 is the isLoggedIn bit plus the view-model and full-invalidate bits.
            long loggedInDirty = dirtyFlags & 0x302L;
            if (loggedInDirty != 0L) {
                ObservableBoolean isLoggedInField = flags != null ? (ObservableBoolean) flags.isLoggedIn : null;
                updateRegistration(1, isLoggedInField);
                isLoggedIn = isLoggedInField != null ? isLoggedInField.get() : false;
                if (loggedInDirty != 0L) {
                    // Records which branch was taken: logged in sets 0x2000 and 0x8000 (40960),
                    // and logged out sets 0x1000 and 0x4000 (20480).
                    dirtyFlags |= isLoggedIn ? 40960L : 20480L;
                }
                // When isLoggedIn is true, the empty state shows the add_anniversary label and the
                // plain empty message. When it is false or the field is missing, it shows the
                // login label and the message that includes login.
                emptyButtonLabel = emptyButtonText.getResources().getString(isLoggedIn ? R.string.add_anniversary : R.string.id_350_login);
                emptyMessageText = isLoggedIn ? emptyMessage.getResources().getString(R.string.anniversary_list_empty_message) : emptyMessage.getResources().getString(R.string.anniversary_list_empty_message_with_login);
            } else {
                emptyMessageText = null;
                emptyButtonLabel = null;
                isLoggedIn = false;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                titleField = flags != null ? (ObservableField) flags.title : null;
                updateRegistration(2, titleField);
                title = titleField != null ? (String) titleField.get() : null;
                // A null title counts as length 0, so hasTitle is false for both null and empty
                // titles.
                titleLength = title != null ? title.length() : 0;
                hasTitle = titleLength > 0;
            } else {
                titleField = null;
                title = null;
                titleLength = 0;
                hasTitle = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean isRefreshingField = flags != null ? (ObservableBoolean) flags.isRefreshing : null;
                updateRegistration(3, isRefreshingField);
                isRefreshing = isRefreshingField != null ? isRefreshingField.get() : false;
            } else {
                isRefreshing = false;
            }
            // 0x324 also contains the title bit, so a title change re-reads isEmpty as well; the
            // header title's visibility depends on both values.
            long emptyDirty = dirtyFlags & 0x324L;
            if (emptyDirty != 0L) {
                ObservableBoolean isEmptyField = flags != null ? (ObservableBoolean) flags.isEmpty : null;
                updateRegistration(5, isEmptyField);
                isEmpty = isEmptyField != null ? isEmptyField.get() : false;
                showListHeader = !isEmpty;
                if (emptyDirty != 0L) {
                    // When the list is not empty, 0x800 is set so the header title is re-read
                    // below; when it is empty, 0x400 is set.
                    if (!isEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                isEmpty = false;
                showListHeader = false;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableBoolean isLoadingField = flags != null ? (ObservableBoolean) flags.isLoading : null;
                updateRegistration(6, isLoadingField);
                isLoading = isLoadingField != null ? isLoadingField.get() : false;
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableBoolean isLoadingMoreField = flags != null ? (ObservableBoolean) flags.isLoadingMore : null;
                updateRegistration(7, isLoadingMoreField);
                isLoadingMore = isLoadingMoreField != null ? isLoadingMoreField.get() : false;
            } else {
                isLoadingMore = false;
            }
        } else {
            // Only the mission bit 0x1 can lead here, so none of these defaults is ever written to
            // a view.
            flags = null;
            emptyButtonLabel = null;
            title = null;
            isLoading = false;
            isRefreshing = false;
            isEmpty = false;
            showListHeader = false;
            isLoggedIn = false;
            titleLength = 0;
            isLoadingMore = false;
            hasTitle = false;
            emptyMessageText = null;
        }
    } else {
        // Here at most bit 0x10 is dirty. These defaults are never applied, because every view
        // update below needs some other bit.
        missionItem = null;
        flags = null;
        emptyMessageText = null;
        navigateHandler = null;
        emptyButtonLabel = null;
        addHandler = null;
        title = null;
        isLoading = false;
        isRefreshing = false;
        isEmpty = false;
        showListHeader = false;
        hasMissionItem = false;
        isLoggedIn = false;
        titleLength = 0;
        isLoadingMore = false;
        hasTitle = false;
    }
    // the title is also needed once the list header is shown
    if ((dirtyFlags & 0x800L) != 0L) {
        // Re-reads the title, taking the field from the current flags or from the field already
        // read above, and registers it again under id 2. The recomputed hasTitle then feeds
        // showTitle.
        ObservableField headerTitleField = flags != null ? (ObservableField) flags.title : titleField;
        updateRegistration(2, headerTitleField);
        if (headerTitleField != null) {
            title = (String) headerTitleField.get();
        }
        hasTitle = (title != null ? title.length() : titleLength) > 0;
    }
    long headerDirty = dirtyFlags & 0x324L;
    boolean showTitle;
    // Example: isEmpty false with title "Gift" makes showListHeader and hasTitle true, so the
    // header title and its icon appear. With isEmpty true they are hidden, even though the title
    // is set.
    if (headerDirty != 0L && showListHeader) {
        showTitle = hasTitle;
    } else {
        showTitle = false;
    }
    if ((dirtyFlags & 0x320L) != 0L) {
        // The header and the empty container always receive opposite values, because
        // showListHeader is computed as the negation of isEmpty.
        ViewBindingsKt.bindVisibility(this.listHeader, showListHeader);
        ViewBindingsKt.bindVisibility(this.emptyContainer, isEmpty);
    }
    if ((dirtyFlags & 0x380L) != 0L) {
        ViewBindingsKt.bindVisibility(this.footerLoading.getRoot(), isLoadingMore);
    }
    if ((dirtyFlags & 0x304L) != 0L) {
        // The empty-state title and its icon follow hasTitle alone, while the header title also
        // needs the list to be non-empty through showTitle.
        ViewBindingsKt.bindVisibility(this.emptyTitleIcon, hasTitle);
        TextBindingAdapter.setText(this.emptyTitleText, title);
        ViewBindingsKt.bindVisibility(this.emptyTitleText, hasTitle);
        TextBindingAdapter.setText(this.titleText, title);
    }
    if (headerDirty != 0L) {
        ViewBindingsKt.bindVisibility(this.titleIcon, showTitle);
        ViewBindingsKt.bindVisibility(this.titleText, showTitle);
    }
    if ((dirtyFlags & 0x340L) != 0L) {
        // Passes isLoading on to the included progress binding.
        this.loadingProgress.setFlagB(isLoading);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
        // The header action is visible only to logged-in users. The empty button's label and the
        // empty message switch on the same flag.
        ViewBindingsKt.bindVisibility(this.headerActionText, isLoggedIn);
        TextBindingAdapter.setText(this.emptyButtonText, emptyButtonLabel);
        TextBindingAdapter.setText(this.emptyMessage, emptyMessageText);
    }
    if ((dirtyFlags & 0x300L) != 0L) {
        // The add button and the empty-state button share the login-or-add handler, and the header
        // action goes to the navigate handler. Each gets a throttled listener with a delay of 0.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.headerActionText, navigateHandler);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.addButton, addHandler);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.emptyButton, addHandler);
    }
    if ((dirtyFlags & 0x301L) != 0L) {
        // Both reward banners receive the same mission item. The banner container and the
        // empty-state banner are shown only when an item exists.
        ViewBindingsKt.bindVisibility(this.bannerContainer, hasMissionItem);
        this.rewardBanner.setItem(missionItem);
        this.emptyRewardBanner.setItem(missionItem);
        ViewBindingsKt.bindVisibility(this.emptyRewardBanner.getRoot(), hasMissionItem);
    }
    // one-time setup on the first bind
    if ((dirtyFlags & 0x200L) != 0L) {
        // Only 0x200, set by invalidateAll, reaches this block. The refresh listener, the
        // one-color spinner scheme, the toolbar back action and the add-button drawable are
        // therefore applied once per full invalidate.
        this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        int[] colors = new int[1];
        SwipeRefreshLayout layout = this.swipeRefresh;
        colors[0] = androidx.databinding.ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
        layout.setColorSchemeColors(colors);
        ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        AppCompatTextView view = this.addButtonText;
        CompoundDrawableStart.set(view, R.drawable.add_p5, view, 20);
    }
    if ((dirtyFlags & 0x308L) != 0L) {
        // Mirrors isRefreshing onto the spinner, which onRefresh turns on by raising the flag.
        this.swipeRefresh.setRefreshing(isRefreshing);
    }
    // The included bindings run after their values were set above, so the banner items and the
    // loading flag take effect in this same pass.
    executeBindingsOn(this.rewardBanner);
    executeBindingsOn(this.footerLoading);
    executeBindingsOn(this.emptyRewardBanner);
    executeBindingsOn(this.loadingProgress);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Work is pending if this binding's own flags are set or if any of the four included bindings
    // still has work.
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    if (rewardBanner.hasPendingBindings()) {
        return true;
    }
    if (footerLoading.hasPendingBindings()) {
        return true;
    }
    if (emptyRewardBanner.hasPendingBindings()) {
        return true;
    }
    if (loadingProgress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 512 is 0x200. It falls in every property mask and in the one-time setup block, so the
        // next pass rebinds everything and repeats that setup.
        mDirtyFlags = 512L;
    }
    // The included bindings are invalidated too, so they rebind in full when executeBindingsOn
    // runs them.
    rewardBanner.invalidateAll();
    footerLoading.invalidateAll();
    emptyRewardBanner.invalidateAll();
    loadingProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registration id used in executeBindings to its dirty bit; id 7 (isLoadingMore)
    // sets 0x80 inline.
    switch (localFieldId) {
      case 0 :
        return onChangeMissionState(fieldId);
      case 1 :
        return onChangeIsLoggedIn(fieldId);
      case 2 :
        return onChangeTitle(fieldId);
      case 3 :
        return onChangeIsRefreshing(fieldId);
      case 4 :
        return onChangeFooterLoading(fieldId);
      case 5 :
        return onChangeIsEmpty(fieldId);
      case 6 :
        return onChangeIsLoading(fieldId);
      case 7 :
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x80L;
              return true;
          }
        }
        break;
      default:
        break;
    }
    return false;
  }

    /**
     * Sends DismissOk to the view model. viewModel is assigned in executeBindings before the
     * handler is attached to the header action.
     */
    public static final class NavigateActionHandler implements Function0 {
        public AnniversaryMissionViewModel2 viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel vm = this.viewModel;
            vm.onEntityUpdated(UiEvent.Dismiss.DismissOk.INSTANCE);
            return null;
        }
    }

    /**
     * Clears the current UI state's loading flow if there is a state. A guest then triggers a Back
     * event. A signed-in user's tap is logged, then emits an Error state when a message is
     * present, or a Close event otherwise.
     */
    public static final class LoginOrAddHandler implements Function0 {
        public AnniversaryMissionViewModel2 viewModel;

        @Override
        public final Object invoke() {
            AnniversaryMissionViewModel2 vm = this.viewModel;
            AnniversaryUiState state = (AnniversaryUiState) vm.currentStateFlow.getValue();
            if (state != null) {
                MutableStateFlow loadingState = state.loadingState;
                loadingState.setValue(Boolean.FALSE);
            }
            // Reuses the shared session instance, or creates one and stores it on first use.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo userInfo = UserSession.getUserInfo(session);
            String uuid = userInfo != null ? userInfo.getUuid() : null;
            // a missing uuid or the guest uuid means the user is not signed in
            boolean isGuest;
            try {
                if (uuid != null && !"".equals(uuid)) {
                    isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                } else {
                    isGuest = true;
                }
            } catch (Exception e) {
                // Any exception thrown during the uuid comparison is also treated as a guest.
                isGuest = true;
            }
            if (isGuest) {
                vm.onEntityUpdated(UiEvent.Back.INSTANCE);
            } else {
                // The click is logged on the anniversary list page under the value anniversary_add
                // before the next step is chosen.
                AnalyticsKt.logEvent(null, PageName.anniversary_list, null, null, EventName.CLICK, "anniversary_add", null, null, null, null, null, null);
                // A non-empty message in the visibility flags turns the tap into an Error state
                // instead of a Close event.
                if (ObservableExtensionsKt.isNotEmpty((ObservableField) vm.visibilityFlags.message)) {
                    vm.emitState(UiState.Error.INSTANCE);
                } else {
                    vm.onEntityUpdated(UiEvent.Close.INSTANCE);
                }
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115, the one setViewModel reports, is accepted; any other id returns
        // false.
        if (115 == variableId) {
            setViewModel((AnniversaryMissionViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
