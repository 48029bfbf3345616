/*
 * Binds the artist quick-profile screen to an ArtistMainViewModel, using 64-bit dirty flags to
 * redo only the parts whose inputs changed. setViewModel, invalidateAll and the onChange handlers
 * set bits; executeBindings takes and clears them under the instance lock. It then reads
 * observables from the view model's state and its quick-profile header, registers them into
 * numbered slots, and pushes the results to views and included bindings. The included bindings are
 * always bound after the outer views. Clicks on the message button and the two toolbar icons route
 * through onClick; the follow icon uses ArtistQuickProfileClickAction. Both check the signed-in
 * user before logging or emitting effects.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.dn1;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

import presentation.artist.main.ArtistMainState;
import presentation.artist.main.ArtistMainViewModel;
import artistevent.ArtistMainLogEvent;
import artistevent.ArtistMainEffect;
import artistevent.ArtistMainLog;
import callback.ClickHandler;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import user.session.UserSession;
import app.bindings.ToolbarBindingsKt;
import drawables.DrawableUtils;
import app.event3.BaseEventViewModel;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.viewpager.MultiTouchViewPager;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public final class ArtistQuickProfileBinding extends TabbedPagerBinding implements ClickHandler.ClickListener {
    /**
     * Twenty binding slots. Include group 0 places the loading layout at index 13, and group 1
     * (the LinearLayoutCompat at index 1) places four profile layouts at indices 9 to 12.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Views that are found only by id, mapped to binding indices 14 to 19 for mapBindings.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    /**
     * Created once in executeBindings and reused; only its model is swapped when the view model
     * changes.
     */
    public ArtistQuickProfileClickAction clickAction;
    public final NetworkImageBinding loadingLayout;
    public final QuickProfileHeaderBinding homeLayout;
    public final AppCompatImageView ivFollow;
    public final AppCompatImageView ivLeftIcon;
    public final AppCompatImageView ivRightIcon;
    /**
     * Each handler forwards to onClick with a fixed id: 3 here, 1 for the left icon, 2 for the
     * right icon.
     */
    public final ClickHandler messageClickListener;
    public final ClickHandler leftClickListener;
    public final ClickHandler rightClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit 2048.
     */
    public long dirtyFlags = -1L;

    static {
        String[] loadingLayouts = {"layout_loading"};
        INCLUDES.setIncludes(0, loadingLayouts, new int[]{13}, new int[]{R.layout.layout_loading});
        String[] profileLayouts = {
                "layout_artist_quick_profile_welcome_banner", "layout_artist_quick_profile_home",
                "layout_artist_quick_profile_min_order_notice", "layout_artist_quick_profile_coupon_notice"};
        INCLUDES.setIncludes(1, profileLayouts, new int[]{9, 10, 11, 12}, new int[]{R.layout.layout_artist_quick_profile_welcome_banner, R.layout.layout_artist_quick_profile_home, R.layout.layout_artist_quick_profile_min_order_notice, R.layout.layout_artist_quick_profile_coupon_notice});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.coordinator_artist_info, 14);
        VIEWS_BY_ID.put(R.id.appbar, 15);
        VIEWS_BY_ID.put(R.id.ct_tab, 16);
        VIEWS_BY_ID.put(R.id.fl_loyalty_tab_tooltip, 17);
        VIEWS_BY_ID.put(R.id.iv_loyalty_tab_tooltip_arrow, 18);
        VIEWS_BY_ID.put(R.id.vp_base, 19);
    }

    @Override
    public final void setViewModel(ArtistMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1024 marks a new view model and is part of every mask in executeBindings, so all
            // view-model-derived values are recomputed.
            dirtyFlags |= 1024L;
        }
        // 124 is the same variable id that setVariable accepts.
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean isLoading;
        boolean isSelected;
        NetworkStatus networkStatus;
        boolean isFollowVisible;
        Drawable followImage;
        boolean showBadge;
        boolean showBanner;
        boolean isFollowing;
        ArtistQuickProfileClickAction action;
        QuickProfileHeaderViewModel headerVm;
        ArtistMainViewModel vm;
        ArtistMainState state;
        String title;

        // Copy and clear the flags under the lock, so a change arriving during binding sets bits
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        vm = viewModel;

        // Defaults for groups that are not dirty. Each view write below is gated by the same mask
        // that computed its value.
        isLoading = false;
        isSelected = false;
        networkStatus = null;
        isFollowVisible = false;
        followImage = null;
        showBadge = false;
        showBanner = false;
        isFollowing = false;
        action = null;
        headerVm = null;
        title = null;

        // 0xedb covers bits 0, 1, 3, 4, 6, 7, 9, 10 and 11: every observable slot that is read,
        // plus a new view model and full invalidation.
        if ((0xedbL & dirty) != 0L) {
            // 0xc93 covers only the state-derived inputs (slots 0, 1, 4 and 7 plus bits 10 and
            // 11), so state is fetched just when one of them is dirty.
            if ((dirty & 0xc93L) != 0L) {
                state = null;
                if (vm != null) {
                    state = vm.getState();
                }
                if ((dirty & 0xc01L) != 0L) {
                    ObservableBoolean isLoadingObservable = null;
                    if (state != null) {
                        isLoadingObservable = state.isLoadingEnabled();
                    }
                    // Ties slot 0 to the current loading observable so its changes reach
                    // onFieldChange case 0. Registering null detaches the previous observable.
                    updateRegistration(0, isLoadingObservable);
                    if (isLoadingObservable != null) {
                        isLoading = isLoadingObservable.get();
                    }
                }
                if ((dirty & 0xc02L) != 0L) {
                    ObservableBoolean isSelectedObservable = null;
                    if (state != null) {
                        isSelectedObservable = state.isVisible();
                    }
                    updateRegistration(1, isSelectedObservable);
                    if (isSelectedObservable != null) {
                        isSelected = isSelectedObservable.get();
                    }
                }
                if ((dirty & 0xc10L) != 0L) {
                    ObservableField<NetworkStatus> networkStatusField = null;
                    if (state != null) {
                        networkStatusField = state.getNetworkStatus();
                    }
                    updateRegistration(4, networkStatusField);
                    if (networkStatusField != null) {
                        networkStatus = networkStatusField.get();
                    }
                }
                if ((dirty & 0xc80L) != 0L) {
                    ObservableField<String> titleField = null;
                    if (state != null) {
                        titleField = state.getTitle();
                    }
                    updateRegistration(7, titleField);
                    if (titleField != null) {
                        title = titleField.get();
                    }
                }
            }

            // 0xc00 is set only by a new view model or invalidateAll. With a null view model the
            // action stays null and the follow icon gets no click action.
            if ((dirty & 0xc00L) != 0L) {
                if (vm != null) {
                    action = this.clickAction;
                    if (action == null) {
                        action = new ArtistQuickProfileClickAction();
                        this.clickAction = action;
                    }
                    action.model = vm;
                }
            }

            // The header observable (slot 9) is re-read whenever its own bit or either
            // header-derived slot (3 or 6) is dirty, because those values come from the header it
            // holds.
            if ((dirty & 0xe48L) != 0L) {
                ObservableField<QuickProfileHeaderViewModel> headerField = null;
                if (vm != null) {
                    headerField = vm.getQuickProfileHeader();
                }
                updateRegistration(9, headerField);
                if (headerField != null) {
                    headerVm = headerField.get();
                }
            }

            ObservableBoolean followObservable = null;
            // The header's showIntro flag (slot 3) picks the follow icon: true gives the
            // "following" drawable, false or a missing header gives the "follow" drawable.
            if ((dirty & 0xe08L) != 0L) {
                if (headerVm != null) {
                    followObservable = headerVm.getShowIntro();
                }
                updateRegistration(3, followObservable);
                if (followObservable != null) {
                    isFollowing = followObservable.get();
                }
                if ((dirty & 0xe08L) != 0L) {
                    // Records in the local flags which branch of the follow state was taken: 32768
                    // for true, 16384 for false.
                    dirty |= isFollowing ? 32768L : 16384L;
                }
                if (isFollowing) {
                    followImage = DrawableUtils.getDrawable(ivFollow.getContext(), R.drawable.ic_icon_following);
                } else {
                    followImage = DrawableUtils.getDrawable(ivFollow.getContext(), R.drawable.ic_icon_follow);
                }
            }

            // Badge text and the welcome-info flag are plain header values, not observables, so
            // they refresh only when the header itself is replaced (bits 9 to 11).
            if ((dirty & 0xe00L) != 0L) {
                CharSequence badgeText = null;
                if (headerVm != null) {
                    badgeText = headerVm.getBadge();
                    showBanner = headerVm.getHasWelcomeInfos();
                }
                // A null or empty badge gives length 0 and hides the home layout; a badge such as
                // "NEW" gives 3 and shows it.
                int badgeLen = badgeText != null ? badgeText.length() : 0;
                showBadge = badgeLen > 0;
            }

            if ((dirty & 0xe48L) != 0L) {
                ObservableBoolean isFollowVisibleObservable = null;
                if (headerVm != null) {
                    isFollowVisibleObservable = headerVm.getShowBadge();
                }
                updateRegistration(6, isFollowVisibleObservable);
                if (isFollowVisibleObservable != null) {
                    isFollowVisible = isFollowVisibleObservable.get();
                }
                if ((dirty & 0xe48L) != 0L) {
                    // Marks whether the header's showBadge flag was true (8192) or false (4096).
                    // The step below reads 8192.
                    dirty |= isFollowVisible ? 8192L : 4096L;
                }
            }
        }

        // Only when showBadge is true is showIntro read again and negated; otherwise the result is
        // forced false. Example: showBadge true and showIntro false gives isFollowing = true.
        if ((dirty & 0x2000L) != 0L) {
            ObservableBoolean followObservable = null;
            if (headerVm != null) {
                followObservable = headerVm.getShowIntro();
            }
            updateRegistration(3, followObservable);
            if (followObservable != null) {
                isFollowing = followObservable.get();
            }
            if ((dirty & 0xe08L) != 0L) {
                dirty |= isFollowing ? 32768L : 16384L;
            }
            isFollowing = !isFollowing;
        } else {
            isFollowing = false;
        }

        if ((dirty & 0xe48L) != 0L) {
            // Combines both flags: the header binding shows only when showBadge is true and
            // showIntro is false. Continuing the example, true and true gives visible; if
            // showIntro becomes true it hides.
            isFollowVisible = isFollowVisible ? isFollowing : false;
        }

        // One-time setup that runs only after invalidateAll (bit 2048). A new view model alone
        // does not reattach these listeners or re-run toolbar and tab setup.
        if ((dirty & 0x800L) != 0L) {
            floatingButton.setOnClickListener(messageClickListener);
            ivLeftIcon.setOnClickListener(leftClickListener);
            ivRightIcon.setOnClickListener(rightClickListener);
            ViewBindingsKt.setupTabLayout(tabLayout);
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }

        // The floating message button follows state.isVisible, and the group view follows the
        // loading flag.
        if ((dirty & 0xc02L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(floatingButton, isSelected);
        }
        if ((dirty & 0xc01L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(groupView, isLoading);
        }
        if ((dirty & 0xe48L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(headerBinding.getRoot(), isFollowVisible);
        }
        // The same header view model is handed to every included profile layout. The footer's
        // visibility tracks hasWelcomeInfos, and the home layout's tracks a non-empty badge.
        if ((dirty & 0xe00L) != 0L) {
            headerBinding.setViewModel(headerVm);
            bodyBinding.setViewModel(headerVm);
            ViewBindingsKt.setVisibleOrGone(footerBinding.getRoot(), showBanner);
            footerBinding.setViewModel(headerVm);
            homeLayout.setViewModel(headerVm);
            ViewBindingsKt.bindVisibility(homeLayout.getRoot(), showBadge);
        }
        if ((dirty & 0xc00L) != 0L) {
            bodyBinding.setItem(vm);
            // A zero delay is passed to the throttled listener. The action carries the current
            // view model into the follow toggle.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, ivFollow, action);
        }
        if ((dirty & 0xc10L) != 0L) {
            loadingLayout.setNetworkStatus(networkStatus);
        }
        if ((dirty & 0xe08L) != 0L) {
            ivFollow.setImageDrawable(followImage);
        }
        if ((dirty & 0xc80L) != 0L) {
            toolbar.setTitle(title);
        }

        // Included bindings run after the outer values are set, so they bind against the header
        // view model pushed above in the same pass.
        executeBindingsOn(footerBinding);
        executeBindingsOn(bodyBinding);
        executeBindingsOn(homeLayout);
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingLayout);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included layouts need the same owner as this binding to observe LiveData with the
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        bodyBinding.setLifecycleOwner(lifecycleOwner);
        homeLayout.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first; then any included binding with pending work
        // also counts.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        if (homeLayout.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2048 is in every mask of executeBindings, so the next pass recomputes
            // everything, including the one-time listener setup.
            this.dirtyFlags = 2048L;
        }
        footerBinding.invalidateAll();
        bodyBinding.invalidateAll();
        homeLayout.invalidateAll();
        headerBinding.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Only fieldId 0 (the whole
        // observable changed) sets a dirty bit; other property ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderVisible(fieldId);
            case 1:
                return onChangeWelcomeBannerVisible(fieldId);
            case 2:
                return onChangeHomeLayout(fieldId);
            case 3:
                return onChangeFollowing(fieldId);
            case 4:
                return onChangeNetworkStatus(fieldId);
            case 5:
                return onChangeMinOrderLayout(fieldId);
            case 6:
                return onChangeFollowVisible(fieldId);
            case 7:
                return onChangeTitle(fieldId);
            case 8:
                return onChangeCouponLayout(fieldId);
            case 9:
                // Slot 9 is the quick-profile header field; bit 512 makes executeBindings re-read
                // it and everything derived from it.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public ArtistQuickProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Inflates the binding's view slots from the root, with include groups and id-only views
        // resolved through the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_BY_ID));
    }

    private ArtistQuickProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order follows the layout: 0 root, 2 tabs, 3 group, 4 toolbar, 8 message button, 9
        // to 12 included profile layouts, and 14 to 19 the id-only views.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (CoordinatorLayout) bindings[14], (FloatingActionButton) bindings[8], (FrameLayout) bindings[17], (Group) bindings[3], (QuickProfileHeaderBinding4) bindings[12], (QuickProfileHeaderBinding6) bindings[10], (QuickProfileHeaderBinding2) bindings[9], (AppCompatImageView) bindings[18], (TabLayout) bindings[2], (Toolbar) bindings[4], (MultiTouchViewPager) bindings[19]);
        this.rootLayout.setTag((Object)null);
        // The message button keeps a "message" tag; the other bound views have their binding tags
        // cleared to null.
        this.floatingButton.setTag("message");
        this.groupView.setTag((Object)null);
        ViewDataBinding bindingRef;

        bindingRef = this.headerBinding;
        // Included bindings are registered as children only when present, so invalidation and
        // pending checks reach them.
        if (bindingRef != null) {
            setContainedBinding(bindingRef);
        }
        bindingRef = this.bodyBinding;
        if (bindingRef != null) {
            setContainedBinding(bindingRef);
        }
        bindingRef = this.footerBinding;
        if (bindingRef != null) {
            setContainedBinding(bindingRef);
        }

        NetworkImageBinding loadingBinding = (NetworkImageBinding)bindings[13];
        this.loadingLayout = loadingBinding;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }

        ((LinearLayoutCompat)bindings[1]).setTag((Object)null);
        QuickProfileHeaderBinding nestedBinding = (QuickProfileHeaderBinding)bindings[11];
        this.homeLayout = nestedBinding;
        if (nestedBinding != null) {
            setContainedBinding(nestedBinding);
        }

        this.ivLeftIcon = (AppCompatImageView)bindings[5];
        this.ivLeftIcon.setTag((Object)null);
        this.ivRightIcon = (AppCompatImageView)bindings[6];
        this.ivRightIcon.setTag((Object)null);
        this.ivFollow = (AppCompatImageView)bindings[7];
        this.ivFollow.setTag((Object)null);
        this.tabLayout.setTag((Object)null);
        this.toolbar.setTag((Object)null);

        setRootTag(root);
        // The ids 3, 1 and 2 must match the cases in onClick.
        this.messageClickListener = new ClickHandler(this, 3);
        this.leftClickListener = new ClickHandler(this, 1);
        this.rightClickListener = new ClickHandler(this, 2);

        // Schedules the first full bind; until then views show layout defaults.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The user is treated as a guest unless a non-empty id is found that differs from the
        // fixed guest id.
        boolean isGuest = true;
        String userId = null;

        switch (sourceId) {
            case 1:
                BaseEventViewModel leftVm = this.viewModel;
                if (leftVm != null) {
                    // The shared session is created lazily if no instance exists yet, so the user
                    // lookup never starts from a null session.
                    UserSession session = UserSession.instance;
                    if (session == null) {
                        session = new UserSession();
                        UserSession.instance = session;
                    }
                    UserInfo info = UserSession.getUserInfo(session);
                    if (info != null) {
                        userId = info.getUuid();
                    }
                    // a missing id or the guest account's id counts as a guest
                    try {
                        // A null or empty id keeps isGuest true; the fixed guest id also yields
                        // true; any other id yields false.
                        if (userId != null && !"".equals(userId)) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                        }
                    } catch (Exception e) {
                        // keeps the guest default
                    }
                    // A guest gets a login-required effect instead of the left-icon log event.
                    if (isGuest) {
                        leftVm.onEntityAdded(ArtistMainEffect.RequireLogin.INSTANCE);
                    } else {
                        leftVm.onEntityUpdated(ArtistMainLog.LeftIconClick.INSTANCE);
                    }
                    return;
                }
                return;
            case 2:
                BaseEventViewModel rightVm = this.viewModel;
                if (rightVm != null) {
                    // The right icon only logs; it has no login check.
                    rightVm.onEntityUpdated(ArtistMainLog.RightIconClick.INSTANCE);
                    return;
                }
                return;
            case 3:
                ArtistMainViewModel vm = this.viewModel;
                if (vm != null) {
                    UserSession session = UserSession.instance;
                    if (session == null) {
                        session = new UserSession();
                        UserSession.instance = session;
                    }
                    UserInfo info = UserSession.getUserInfo(session);
                    if (info != null) {
                        userId = info.getUuid();
                    }
                    // a missing id or the guest account's id counts as a guest
                    try {
                        if (userId != null && !"".equals(userId)) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                        }
                    } catch (Exception e) {
                        // keeps the guest default
                    }
                    if (isGuest) {
                        vm.onEntityAdded(ArtistMainEffect.RequireLogin.INSTANCE);
                    } else {
                        // A signed-in user's click logs a message event carrying the artist id
                        // from the view model.
                        vm.onEntityUpdated(new ArtistMainLog.MessageClick(vm.getArtistId()));
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Handlers for slots 2, 5 and 8 set bits 4, 32 and 256 when their whole observable changes.
     */
    public final boolean onChangeHomeLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMinOrderLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCouponLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (the header's showIntro) sets bit 8, which feeds the follow icon and the
     * header-visibility computation.
     */
    public final boolean onChangeFollowing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (the header's showBadge) sets bit 64, which drives the header binding's visibility.
     */
    public final boolean onChangeFollowVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 1 (state.isVisible) sets bit 2, which controls the floating message button.
     */
    public final boolean onChangeWelcomeBannerVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 0 (state.isLoadingEnabled) sets bit 1, which controls the group view.
     */
    public final boolean onChangeHeaderVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (the title field) sets bit 128, so only the toolbar title is refreshed.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (network status) sets bit 16, which updates the loading layout.
     */
    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follow-toggle action run by the follow icon's click listener. Its model is assigned in
     * executeBindings only when a view model is present.
     */
    public static final class ArtistQuickProfileClickAction implements Function0 {
        public ArtistMainViewModel model;

        @Override
        public final Object invoke() {
            ArtistMainViewModel artistMainViewModel = this.model;

            // Uses the same lazy session lookup and guest rule as onClick.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String userId = info != null ? info.getUuid() : null;

            boolean isGuest;
            // a missing id or the guest account's id counts as a guest
            try {
                // Empty or null ids and the fixed guest id count as guests; an exception during
                // the check also falls back to guest.
                if (userId != null && !"".equals(userId)) {
                    isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                } else {
                    isGuest = true;
                }
            } catch (Exception e) {
                isGuest = true;
            }


            // A guest click logs FollowClick with a null target state, then asks for login.
            if (isGuest) {
                artistMainViewModel.onEntityUpdated(new ArtistMainLog.FollowClick(null));
                artistMainViewModel.onEntityAdded(ArtistMainEffect.RequireLogin.INSTANCE);
            } else {
                // With no header loaded, a signed-in click does nothing.
                QuickProfileHeaderViewModel header = (QuickProfileHeaderViewModel)artistMainViewModel.getQuickProfileHeader().get();
                if (header != null) {
                    // showIntro is the flag that also selects the "following" icon, so it stands
                    // for the current follow state. The log records the requested opposite state.
                    boolean wasFollowing = header.getShowIntro().get();

                    boolean follow = !wasFollowing;
                    artistMainViewModel.onEntityUpdated(new ArtistMainLog.FollowClick(follow));
                    // Example: showIntro true gives follow = false; the click logs an unfollow
                    // event and emits a ShowLogin effect. When showIntro is false,
                    // FollowChanged(true) is emitted instead.
                    if (wasFollowing) {
                        artistMainViewModel.onEntityRemoved(ArtistMainLogEvent.UnfollowClick.INSTANCE);
                        artistMainViewModel.onEntityAdded(new ArtistMainEffect.ShowLogin(new dn1(artistMainViewModel)));
                    } else {
                        artistMainViewModel.onEntityAdded(new ArtistMainEffect.FollowChanged(follow));
                    }
                }
            }

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 124 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (124 == variableId) {
            setViewModel((ArtistMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
