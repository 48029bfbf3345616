/*
 * Binds the anniversary friends screen's views to the observable fields of an
 * AnniversaryFriendsViewModel's state, through the Android data binding runtime. setViewModel,
 * invalidateAll and the field-change callbacks set bits in a shared dirty mask under the object's
 * lock, then schedule a rebind. executeBindings takes and clears that mask, reads only the fields
 * whose bits are set, registers observers on them, and pushes visibility, text, alpha and click
 * handlers onto the views. Small nested listener classes hold the current view model and turn
 * clicks into view-model calls or FriendEvent events. A pull-to-refresh callback on the swipe
 * layout starts a refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel;

import app.event.FriendsEvent;
import app.providers.AnniversaryFriendsState;
import app.util3.ObservableExtensionsKt;
import callback.RefreshListener;
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger;
import user.session.UserSession;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * Generated-style binding implementation: it holds the view references the base class does not
 * declare, and serves as the swipe layout's refresh callback through refreshHandler.
 */
public final class AnniversaryFriendsBinding2 extends AnniversaryFriendsBinding implements RefreshListener.RefreshCallback {

    /**
     * Describes which slots of the 26-entry bindings array are filled from included layouts
     * instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids without binding expressions to their fixed slots 19 to 25 in the bindings
     * array, so mapBindings can still find them without a binding tag.
     */
    public static final SparseIntArray VIEWS_BY_ID;

    /**
     * Click listeners are created once on the first rebind that has a view model, then reused,
     * with their viewModel field overwritten on each rebind where bit 0x800 or 0x1000 is set.
     */
    public ShowListener showListener;
    public ContactSyncListener contactSyncListener;
    public ToggleListener toggleListener;
    public EnableRefreshListener enableRefreshListener;
    public DisableRefreshListener disableRefreshListener;
    public RetryListener retryListener;
    /**
     * Pending-change bitmask, read and written only inside synchronized (this). Bits 0x1 to 0x400
     * are the registered observable fields in slots 0 to 10, 0x800 is the view model, and 0x1000
     * is a full invalidation. Each block in executeBindings checks its own mask of these bits.
     */
    public long dirtyFlags;
    /**
     * Binding of the included loading-progress layout (slot 18). Its flag is driven from the
     * state's loading field.
     */
    public final FlagBinding loadingProgressBinding;
    public final AppCompatTextView offNotificationText;
    public final LinearLayoutCompat offNotificationLayout;
    public final ConstraintLayout toggleContainer;
    public final AppCompatTextView subtitleText2;
    public final AppCompatTextView contactsBanner;
    public final ConstraintLayout emptyStateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatTextView onNotificationText;
    /**
     * Adapter that forwards the SwipeRefreshLayout's refresh gesture to onRefresh on this binding.
     */
    public final RefreshListener refreshHandler;

    static {
        // 26 is the total number of binding slots (0 to 25) that mapBindings fills in the
        // constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        String[] strArr = {"layout_list_footer_loading", "layout_loading_progress"};
        // Both includes sit under the root (slot 0) and go into slots 17 and 18, matched in order
        // to the two layout names and resources.
        INCLUDES.setIncludes(0, strArr, new int[]{17, 18}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading_progress});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.divider, 19);
        VIEWS_BY_ID.put(R.id.appbar, 20);
        VIEWS_BY_ID.put(R.id.rv_friends, 21);
        VIEWS_BY_ID.put(R.id.iv_empty, 22);
        VIEWS_BY_ID.put(R.id.tv_empty_title, 23);
        VIEWS_BY_ID.put(R.id.tv_empty_message, 24);
        VIEWS_BY_ID.put(R.id.lottie_confetti, 25);
    }

    /**
     * Public entry point: resolves every tagged view, include and id-mapped view into a 26-element
     * array, then hands it to the private constructor.
     */
    public AnniversaryFriendsBinding2(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 26, INCLUDES, VIEWS_BY_ID));
    }

    /**
     * Casts fixed array slots to the view types the base class expects. Any change to the layout's
     * view order must keep these indices in step with INCLUDES and VIEWS_BY_ID.
     */
    private AnniversaryFriendsBinding2(DataBindingComponent bindingComponent, View v, Object[] bindings) {
        super(bindingComponent, v,
                (ConstraintLayout) bindings[0],
                (CoordinatorLayout) bindings[4],
                (View) bindings[19],
                (EmptyBinding2) bindings[17],
                (AppCompatImageView) bindings[15],
                (LinearLayoutCompat) bindings[8],
                (LottieAnimationView) bindings[25],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[21],
                (Toolbar) bindings[1],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[6]);
        // Starts with every bit set until invalidateAll below replaces the mask with the single
        // invalidation bit.
        this.dirtyFlags = -1L;
        // Clearing the binding tags that mapBindings relied on lets the views be used with
        // ordinary tags afterward.
        this.root.setTag(null);
        this.coordinator.setTag(null);
        // Wiring the included bindings as children lets their lifecycle owner and pending rebinds
        // follow this binding's own.
        if (this.actionBar != null) {
            setContainedBinding(this.actionBar);
        }
        this.backImage.setTag(null);
        this.linearLayout.setTag(null);
        // The loading-progress include is a field of this class, not of the base, so it is read
        // from slot 18 here.
        this.loadingProgressBinding = (FlagBinding) bindings[18];
        if (this.loadingProgressBinding != null) {
            setContainedBinding(this.loadingProgressBinding);
        }
        this.offNotificationText = (AppCompatTextView) bindings[10];
        this.offNotificationText.setTag(null);
        this.offNotificationLayout = (LinearLayoutCompat) bindings[11];
        this.offNotificationLayout.setTag(null);
        this.toggleContainer = (ConstraintLayout) bindings[12];
        this.toggleContainer.setTag(null);
        this.subtitleText2 = (AppCompatTextView) bindings[16];
        this.subtitleText2.setTag(null);
        this.contactsBanner = (AppCompatTextView) bindings[3];
        this.contactsBanner.setTag(null);
        this.emptyStateLayout = (ConstraintLayout) bindings[5];
        this.emptyStateLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[7];
        this.swipeRefreshLayout.setTag(null);
        this.onNotificationText = (AppCompatTextView) bindings[9];
        this.onNotificationText.setTag(null);
        this.closeImage.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(v);
        // Created after all views are assigned. It is attached to the swipe layout only on the
        // first full rebind (bit 0x1000).
        this.refreshHandler = new RefreshListener(this);
        // Sets the invalidation bit and schedules the first executeBindings, which installs static
        // setup such as the refresh listener and spinner colour.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings do not receive the owner on their own, so it is passed down to both.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.loadingProgressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(AnniversaryFriendsViewModel anniversaryFriendsViewModel) {
        this.viewModel = anniversaryFriendsViewModel;
        synchronized (this) {
            // Bit 0x800 is part of every block mask in executeBindings, so a new view model
            // refreshes all fields and rebinds every click listener.
            this.dirtyFlags |= 2048;
        }
        // 115 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles registration slot 5 and marks bit 0x20. Like the other onChange methods, only field
     * id 0 counts as a value change; any other id returns false and no rebind is scheduled.
     */
    public final boolean onChangeSelectedFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 1, the notificationOn field, by marking bit 0x2, which the notification alpha
     * and clickable block tests.
     */
    public final boolean onChangeEmptyFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 6, the showEmpty field. Bit 0x40 feeds both the linearLayout visibility and the
     * banner and close-image logic.
     */
    public final boolean onChangeLoadingFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 0, the hasFriends field, by marking bit 0x1, which drives the empty-state
     * layout and emptyText visibility.
     */
    public final boolean onChangeRefreshFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 8, the loading field, by marking bit 0x100 for the loading-progress include.
     */
    public final boolean onChangeCountFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 2, the showToggle field, by marking bit 0x4, which the toggle text, banner and
     * close-image blocks test.
     */
    public final boolean onChangeSubtitleFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 4, the refreshing field, by marking bit 0x10 for the swipe spinner.
     */
    public final boolean onChangeBannerFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 7, the selection-mode field, by marking bit 0x80, which swaps the coordinator
     * and toggle container.
     */
    public final boolean onChangeToggleFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onRefresh() {
        final AnniversaryFriendsViewModel anniversaryFriendsViewModel = viewModel;
        if (anniversaryFriendsViewModel != null) {
            // Sets refreshing first, so that the spinner shows while refresh runs. With no view
            // model bound, a pull gesture does nothing.
            ObservableExtensionsKt.setTrue(anniversaryFriendsViewModel.getState().isRefreshing());
            anniversaryFriendsViewModel.refresh();
        }
    }

    /**
     * Handles slot 3, the subtitle field, by marking bit 0x8 for the subtitle text and its
     * visibility.
     */
    public final boolean onChangeTitleFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 9, the title field, by marking bit 0x200 for the toolbar title.
     */
    public final boolean onChangeShowFlag(final int arg) {
        if (arg == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking a copy and clearing the mask under the lock means a field change arriving during
        // this pass sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once so that every block in this pass sees the same view model, even if
        // setViewModel runs meanwhile.
        AnniversaryFriendsViewModel anniversaryFriendsViewModel = viewModel;
        float notificationAlpha = 0.0F;
        EnableRefreshListener enableRefreshListener;
        DisableRefreshListener disableRefreshListener;
        ShowListener showListener;
        boolean notificationOn;
        String subtitle;
        boolean selectionMode;
        boolean notSelectionMode;
        boolean loading;
        boolean noFriends;
        RetryListener retryListener;
        boolean showEmpty;
        String title;
        ContactSyncListener contactSyncListener;
        ToggleListener toggleListener;
        AnniversaryFriendsState anniversaryFriendsState;
        boolean loadingMore;
        String toggleText;
        boolean showToggle;
        boolean refreshing;
        ObservableBoolean showEmptyField;
        boolean hasSubtitle;
        // Mask 0x1fdf covers the view-model and invalidation bits and the field bits of registered
        // slots 0 to 4 and 6 to 10.
        if ((0x1fdfL & flags) != 0L) {
            // Listeners are only built with a view model present. Without one, null listeners are
            // passed to the click setters below.
            if ((flags & 0x1800L) != 0L && anniversaryFriendsViewModel != null) {
                contactSyncListener = this.contactSyncListener;
                if (contactSyncListener == null) {
                    contactSyncListener = new ContactSyncListener();
                    this.contactSyncListener = contactSyncListener;
                }
                contactSyncListener.viewModel = anniversaryFriendsViewModel;
                toggleListener = this.toggleListener;
                if (toggleListener == null) {
                    toggleListener = new ToggleListener();
                    this.toggleListener = toggleListener;
                }
                toggleListener.viewModel = anniversaryFriendsViewModel;
                enableRefreshListener = this.enableRefreshListener;
                if (enableRefreshListener == null) {
                    enableRefreshListener = new EnableRefreshListener();
                    this.enableRefreshListener = enableRefreshListener;
                }
                enableRefreshListener.viewModel = anniversaryFriendsViewModel;
                disableRefreshListener = this.disableRefreshListener;
                if (disableRefreshListener == null) {
                    disableRefreshListener = new DisableRefreshListener();
                    this.disableRefreshListener = disableRefreshListener;
                }
                disableRefreshListener.viewModel = anniversaryFriendsViewModel;
                retryListener = this.retryListener;
                if (retryListener == null) {
                    retryListener = new RetryListener();
                    this.retryListener = retryListener;
                }
                retryListener.viewModel = anniversaryFriendsViewModel;
                showListener = this.showListener;
                if (showListener == null) {
                    showListener = new ShowListener();
                    this.showListener = showListener;
                }
                showListener.viewModel = anniversaryFriendsViewModel;
            } else {
                contactSyncListener = null;
                toggleListener = null;
                enableRefreshListener = null;
                disableRefreshListener = null;
                retryListener = null;
                showListener = null;
            }
            if (anniversaryFriendsViewModel != null) {
                anniversaryFriendsState = anniversaryFriendsViewModel.getState();
            } else {
                anniversaryFriendsState = null;
            }
            // Each field block follows the same pattern. updateRegistration moves the slot's
            // observer onto the current field, or clears it when the field is null, so later
            // changes reach onFieldChange.
            if ((flags & 0x1801L) != 0L) {
                ObservableBoolean hasFriendsField;
                if (anniversaryFriendsState != null) {
                    hasFriendsField = anniversaryFriendsState.getHasFriends();
                } else {
                    hasFriendsField = null;
                }
                updateRegistration(0, hasFriendsField);
                // A missing state counts as no friends. For example, with no view model on the
                // first pass, the field is null, so noFriends is !false, which is true, and the
                // empty-state views are shown.
                noFriends = !(hasFriendsField != null ? hasFriendsField.get() : false);
            } else {
                noFriends = false;
            }
            long notificationFlags = flags & 0x1802L;
            if (notificationFlags != 0L) {
                ObservableBoolean notificationField;
                if (anniversaryFriendsState != null) {
                    notificationField = anniversaryFriendsState.isNotificationOn();
                } else {
                    notificationField = null;
                }
                updateRegistration(1, notificationField);
                if (notificationField != null) {
                    notificationOn = notificationField.get();
                } else {
                    notificationOn = false;
                }
                if (notificationFlags != 0L) {
                    flags |= notificationOn ? 1048576L : 524288L;
                }
                // Notifications on gives alpha 1.0 and clickable notification views. Off gives
                // alpha 0.3, and the same views are made non-clickable below.
                if (notificationOn) {
                    notificationAlpha = 1.0F;
                } else {
                    notificationAlpha = 0.3F;
                }
            } else {
                notificationOn = false;
            }
            // Mask 0x1844 includes the showEmpty bit 0x40 as well as showToggle's 0x4, because the
            // banner and close image depend on both fields.
            long toggleFlags = flags & 0x1844L;
            if (toggleFlags != 0L) {
                ObservableBoolean showToggleField;
                if (anniversaryFriendsState != null) {
                    showToggleField = anniversaryFriendsState.getShowToggle();
                } else {
                    showToggleField = null;
                }
                updateRegistration(2, showToggleField);
                if (showToggleField != null) {
                    showToggle = showToggleField.get();
                } else {
                    showToggle = false;
                }
                // Marks which dependent expressions still have to be evaluated below
                if (toggleFlags != 0L) {
                    // With showToggle true, bits 0x4000 and 0x10000 are added, so the block after
                    // this branch recomputes the close image from showEmpty.
                    if (showToggle) {
                        flags |= 0x14000L;
                    } else {
                        flags |= 0xa000L;
                    }
                }
                if ((flags & 0x1804L) != 0L) {
                    flags |= showToggle ? 262144L : 131072L;
                }
                if ((flags & 0x1804L) != 0L) {
                    // The toggle text resource is chosen by showToggle: true picks
                    // R.string.import_friends_from_contacts, false picks R.string.id_350_login. It
                    // is later shown in titleText.
                    toggleText = titleText.getResources()
                            .getString(showToggle ? R.string.import_friends_from_contacts
                            : R.string.id_350_login);
                } else {
                    toggleText = null;
                }
            } else {
                showToggle = false;
                toggleText = null;
            }
            if ((flags & 0x1808L) != 0L) {
                ObservableField subtitleField;
                if (anniversaryFriendsState != null) {
                    subtitleField = anniversaryFriendsState.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.get();
                } else {
                    subtitle = null;
                }
                // A null or empty subtitle both give false, which hides backImage and
                // subtitleText2 together.
                if ((subtitle != null ? subtitle.length() : 0) > 0) {
                    hasSubtitle = true;
                } else {
                    hasSubtitle = false;
                }
            } else {
                subtitle = null;
                hasSubtitle = false;
            }
            if ((flags & 0x1810L) != 0L) {
                ObservableBoolean refreshingField;
                if (anniversaryFriendsState != null) {
                    refreshingField = anniversaryFriendsState.isRefreshing();
                } else {
                    refreshingField = null;
                }
                updateRegistration(4, refreshingField);
                if (refreshingField != null) {
                    refreshing = refreshingField.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
            if ((flags & 0x1840L) != 0L) {
                if (anniversaryFriendsState != null) {
                    showEmptyField = anniversaryFriendsState.getShowEmpty();
                } else {
                    showEmptyField = null;
                }
                updateRegistration(6, showEmptyField);
                if (showEmptyField != null) {
                    showEmpty = showEmptyField.get();
                } else {
                    showEmpty = false;
                }
            } else {
                showEmptyField = null;
                showEmpty = false;
            }
            if ((flags & 0x1880L) != 0L) {
                ObservableBoolean selectionModeField;
                if (anniversaryFriendsState != null) {
                    selectionModeField = anniversaryFriendsState.isSelectionMode();
                } else {
                    selectionModeField = null;
                }
                updateRegistration(7, selectionModeField);
                if (selectionModeField != null) {
                    selectionMode = selectionModeField.get();
                } else {
                    selectionMode = false;
                }
                // Kept as a separate value because the coordinator is shown for the opposite state
                // of the toggle container.
                notSelectionMode = !selectionMode;
            } else {
                selectionMode = false;
                notSelectionMode = false;
            }
            if ((flags & 0x1900L) != 0L) {
                ObservableBoolean loadingField;
                if (anniversaryFriendsState != null) {
                    loadingField = anniversaryFriendsState.isLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(8, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((flags & 0x1a00L) != 0L) {
                ObservableField titleField;
                if (anniversaryFriendsState != null) {
                    titleField = anniversaryFriendsState.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(9, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((flags & 0x1c00L) != 0L) {
                ObservableBoolean loadingMoreField;
                if (anniversaryFriendsState != null) {
                    loadingMoreField = anniversaryFriendsState.isLoadingMore();
                } else {
                    loadingMoreField = null;
                }
                updateRegistration(10, loadingMoreField);
                if (loadingMoreField != null) {
                    loadingMore = loadingMoreField.get();
                } else {
                    loadingMore = false;
                }
            } else {
                loadingMore = false;
            }
        } else {
            notificationAlpha = 0.0F;
            toggleText = null;
            hasSubtitle = false;
            refreshing = false;
            showToggle = false;
            toggleListener = null;
            notificationOn = false;
            anniversaryFriendsState = null;
            enableRefreshListener = null;
            disableRefreshListener = null;
            contactSyncListener = null;
            showListener = null;
            subtitle = null;
            retryListener = null;
            title = null;
            loadingMore = false;
            noFriends = false;
            showEmpty = false;
            showEmptyField = null;
            selectionMode = false;
            notSelectionMode = false;
            loading = false;
        }
        boolean showCloseImage;
        // Runs only when the toggle block set 0x14000. If only showToggle changed (bit 0x4), the
        // showEmpty block above was skipped and showEmptyField is null, so the field is fetched
        // and registered here to give the close image its current value.
        if ((flags & 0x14000L) != 0L) {
            if (anniversaryFriendsState != null) {
                showEmptyField = anniversaryFriendsState.getShowEmpty();
            }
            updateRegistration(6, showEmptyField);
            if (showEmptyField != null) {
                showEmpty = showEmptyField.get();
            }
            if ((flags & 0x10000L) != 0L) {
                // The close image starts as the opposite of showEmpty. The toggle branch below
                // then clears it again when showToggle is false.
                showCloseImage = !showEmpty;
            } else {
                showCloseImage = false;
            }
        } else {
            showCloseImage = false;
        }
        boolean toggleChanged = (flags & 0x1844L) != 0L;
        boolean showBanner;
        if (toggleChanged) {
            // The banner needs both flags and the close image needs showToggle without showEmpty.
            // For example, with showToggle true and showEmpty false, the banner is hidden and the
            // close image is shown. With showToggle false, both are hidden.
            showBanner = showToggle ? showEmpty : false;
            if (!showToggle) {
                showCloseImage = false;
            }
        } else {
            showCloseImage = false;
            showBanner = false;
        }
        if ((flags & 0x1880L) != 0L) {
            ViewBindingsKt.setVisible(coordinator, notSelectionMode);
            ViewBindingsKt.setVisible(toggleContainer, selectionMode);
        }
        if ((flags & 0x1c00L) != 0L) {
            // actionBar is the included footer-loading layout in slot 17. Its root is shown only
            // while more items load.
            ViewBindingsKt.setVisible(actionBar.getRoot(), loadingMore);
        }
        if ((flags & 0x1808L) != 0L) {
            ViewBindingsKt.setVisible(backImage, hasSubtitle);
            TextBindingAdapter.setText(subtitleText2, subtitle);
            ViewBindingsKt.setVisible(subtitleText2, hasSubtitle);
        }
        if ((flags & 0x1840L) != 0L) {
            ViewBindingsKt.setVisible(linearLayout, showEmpty);
        }
        if ((flags & 0x1900L) != 0L) {
            // The loading-progress include gets its own variable, applied when executeBindingsOn
            // runs for it at the end of this pass.
            loadingProgressBinding.setFlagB(loading);
        }
        if ((flags & 0x1802L) != 0L) {
            // setAlpha only exists from API 11, so older builds keep full opacity but still get
            // the clickable change.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                offNotificationText.setAlpha(notificationAlpha);
                offNotificationLayout.setAlpha(notificationAlpha);
                onNotificationText.setAlpha(notificationAlpha);
            }
            offNotificationText.setClickable(notificationOn);
            offNotificationLayout.setClickable(notificationOn);
            onNotificationText.setClickable(notificationOn);
        }
        // Bit 0x1000 is set only by invalidateAll, so this one-time setup of drawables, refresh
        // listener, spinner colour and toolbar back action runs on the first pass and after each
        // full invalidation.
        if ((flags & 0x1000L) != 0L) {
            AppCompatTextView offText = offNotificationText;
            CompoundDrawableStart.set(offText, R.drawable.notification_off_p5, offText, 20);
            swipeRefreshLayout.setOnRefreshListener(refreshHandler);
            int[] colors = new int[1];
            SwipeRefreshLayout layout = swipeRefreshLayout;
            // The spinner uses a single colour taken from the layout's resources at bind time.
            colors[0] = ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
            layout.setColorSchemeColors(colors);
            AppCompatTextView onText = onNotificationText;
            CompoundDrawableStart.set(onText, R.drawable.notification_p5, onText, 20);
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }
        // Listeners are set again whenever the view model changes. With no view model, the values
        // passed are the nulls chosen earlier.
        if ((flags & 0x1800L) != 0L) {
            // offNotificationText switches notifications off and onNotificationText switches them
            // on. offNotificationLayout sends ConfirmDelete, contactsBanner does nothing,
            // subtitleText runs the contact-sync flow, and emptyText requests permission.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, offNotificationText, disableRefreshListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, offNotificationLayout, showListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, contactsBanner, toggleListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, onNotificationText, enableRefreshListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, subtitleText, contactSyncListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, emptyText, retryListener);
        }
        if (toggleChanged) {
            ViewBindingsKt.setVisible(contactsBanner, showBanner);
            ViewBindingsKt.setVisible(closeImage, showCloseImage);
        }
        if ((flags & 0x1801L) != 0L) {
            // Both views show for the same condition: no state, or hasFriends false.
            ViewBindingsKt.setVisible(emptyStateLayout, noFriends);
            ViewBindingsKt.setVisible(emptyText, noFriends);
        }
        if ((flags & 0x1810L) != 0L) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        if ((flags & 0x1a00L) != 0L) {
            toolbar.setTitle(title);
        }
        // titleText shows the resource chosen from showToggle, not the toolbar title, which is set
        // from the state's title just above.
        if ((flags & 0x1804L) != 0L) {
            TextBindingAdapter.setText(titleText, toggleText);
        }
        // Pending changes in the two included bindings are flushed at the end of every pass, even
        // when none of this binding's own bits were set.
        executeBindingsOn(actionBar);
        executeBindingsOn(loadingProgressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.loadingProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops other pending bits. That is enough because
            // 0x1000 is part of every block mask in executeBindings.
            this.dirtyFlags = 4096;
        }
        actionBar.invalidateAll();
        loadingProgressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object observable, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeRefreshFlag(fieldId);
            case 1:
                return this.onChangeEmptyFlag(fieldId);
            case 2:
                return this.onChangeSubtitleFlag(fieldId);
            case 3:
                return this.onChangeTitleFlag(fieldId);
            case 4:
                return this.onChangeBannerFlag(fieldId);
            case 5:
                return this.onChangeSelectedFlag(fieldId);
            case 6:
                return this.onChangeLoadingFlag(fieldId);
            case 7:
                return this.onChangeToggleFlag(fieldId);
            case 8:
                return this.onChangeCountFlag(fieldId);
            case 9:
                return this.onChangeShowFlag(fieldId);
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Click handler for subtitleText. It logs the click, then decides between the login and
     * contacts events based on the signed-in user's id.
     */
    public static final class ContactSyncListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            final AnniversaryFriendsViewModel viewModel = this.viewModel;
            // The click event is logged before the user check, so it is recorded whether the user
            // goes to the login or to the contacts.
            KinesisLogger.send(LogLabel.anniversary_list, PageName.friend_list, null, null, EventName.CLICK, "contact_sync", null,
                    null, null, null, null, null);
            // Creates the shared UserSession instance lazily when none exists yet. No lock is
            // used.
            UserSession instance = UserSession.instance;
            if (instance == null) {
                instance = new UserSession();
                UserSession.instance = instance;
            }
            final UserInfo userInfo = UserSession.getUserInfo(instance);
            String id;
            if (userInfo != null) {
                id = userInfo.getUuid();
            }
            else {
                id = null;
            }
            boolean b;
            try {
                // The guest flag is set when the id is null, empty, or equal to the fixed id
                // literal. Only a different, non-empty id counts as a signed-in user.
                if (id != null && !"".equals(id)) {
                    b = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(id);
                }
                else {
                    b = true;
                }
            }
            catch (Exception ex) {
                // Any failure while checking the id falls back to the guest path.
                b = true;
            }
            // A guest is sent to the login, a signed-in user to the contacts (the screen's FriendEvent handler).
            if (b) {
                viewModel.sendEvent(friendsevent.FriendEvent.OpenLogin.INSTANCE);
            }
            else {
                viewModel.sendEvent(friendsevent.FriendEvent.RequestContacts.INSTANCE);
            }
            return null;
        }
    }

    public static final class ToggleListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            // The toggle opens nothing: no view model handles a settings target (OpenSettings / CloseSettings).
            return null;
        }
    }

    /**
     * Click handler for onNotificationText: asks the view model to switch the notification status
     * on.
     */
    public static final class EnableRefreshListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.updateNotificationStatus(true);
            return null;
        }
    }

    /**
     * Click handler for offNotificationText: asks the view model to switch the notification status
     * off.
     */
    public static final class DisableRefreshListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.updateNotificationStatus(false);
            return null;
        }
    }

    /**
     * Click handler for emptyText, shown when there are no friends: sends RequestPermission to the
     * screen.
     */
    public static final class RetryListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.sendEvent(friendsevent.FriendEvent.RequestPermission.INSTANCE);
            return null;
        }
    }

    /**
     * Click handler for offNotificationLayout: sends ConfirmDelete to the screen.
     */
    public static final class ShowListener implements Function0 {
        public AnniversaryFriendsViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.sendEvent(friendsevent.FriendEvent.ConfirmDelete.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is known, and it must hold an AnniversaryFriendsViewModel or the
        // cast throws. Other ids return false so the caller can tell the variable was not applied.
        if (115 == variableId) {
            setViewModel((AnniversaryFriendsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
