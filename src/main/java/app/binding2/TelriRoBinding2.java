/*
 * Drives the talk detail screen from a TelriRoViewModel. Six observables from the view model feed
 * the send button's text and visibility, the empathy animation's visibility, the title, the
 * message text and the image's enabled state. Three reusable click holders turn taps into
 * view-model commands. Each observable is registered as a local field so that onFieldChange can
 * set its bit, and executeBindings re-reads only the inputs whose own bit, the view-model bit or
 * the full bit is set. The included empathy binding is bound, invalidated, checked for pending
 * work and given the lifecycle owner together with this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.holder.BindingModel;
import app.navigation.DialogCommand;
import app.navigation.Effect;
import app.camera.handlers.CallbackDispatcher;
import app.share.event.ShareEvent;
import app.share2.ShareAction;
import app.talk.TalkArticleLogger;
import analytics.AnalyticsKt;
import app.util3.ObservableExtensionsKt;
import feed.detail.model.FeedDetailDependencies;
import feed.detail.model.TelriRoResponseHandler;
import app.bindings.ToolbarBindingsKt;
import user.session.UserSession;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.ContentType;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel;

/**
 * Binds the talk detail screen to a TelriRoViewModel. Each bit in dirtyFlags marks one input
 * that needs rebinding: bits 0x1 to 0x20 stand for the six observables, 0x40 for the view model
 * and 0x80 for a full invalidation.
 */
public final class TelriRoBinding2 extends TelriRoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public OnListClick onListClick;
    public OnLikeClick onLikeClick;
    public OnActionClick onActionClick;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces that with only the
     * full bit 0x80.
     */
    public long dirtyFlags = -1;
    public final LottieBinding layoutEmpathy;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;

    public TelriRoBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps twelve slots, using the included layout and the id map defined in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TelriRoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass: 7 send button, 4 input bar, 0 root, 3 attach button, 2
        // message text, 1 toolbar, 9 web view.
        super(bindingComponent, root, (AppCompatButton) bindings[7],
                (LinearLayoutCompat) bindings[4],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[2],
                (Toolbar) bindings[1],
                (ZalnoBexJavaScriptWebView) bindings[9]);
        this.sendButton.setTag(null);
        this.inputBar.setTag(null);
        this.layoutEmpathy = (LottieBinding) bindings[8];
        // Registering the included binding makes it part of this binding's rebind cycle. The step
        // is skipped if slot 8 was not filled.
        if (layoutEmpathy != null) {
            setContainedBinding(layoutEmpathy);
        }
        this.imageView = (AppCompatImageView) bindings[5];
        this.imageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[6];
        this.titleView.setTag(null);
        this.root.setTag(null);
        this.attachButton.setTag(null);
        this.messageText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included animation binding on the same lifecycle as this
        // screen.
        layoutEmpathy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(TelriRoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings includes 0x40. The next pass therefore re-registers
            // every observable against the new view model and repoints all three click holders.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. A fieldId of 0 (BR._all)
        // means the whole observable changed and sets that slot's bit, and any other fieldId is
        // ignored. Slot 0 maps to bit 0x1, slot 1 to 0x2, and so on, doubling up to slot 5 at
        // 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiked(fieldId);
            case 1:
                return onChangeViewModelLikeCount(fieldId);
            case 2:
                return onChangeViewModelTitle(fieldId);
            case 3:
                return onChangeViewModelAuthor(fieldId);
            case 4:
                return onChangeViewModelContent(fieldId);
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelLikeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelAuthor(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLiked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnListClick onListClick = null;
        String buttonText = null;
        OnLikeClick onLikeClick = null;
        OnActionClick onActionClick = null;
        CharSequence titleText = null;
        String messageText = null;
        boolean empathyVisible = false;
        boolean sendVisible = false;
        boolean likedState = false;
        // 0xff covers every bit. Each block below combines its own observable bit with 0xc0. For
        // example, a change in slot 1 sets 0x2, which passes 0xc2, so only the send button text is
        // re-read and the click listeners under 0xc0 are left alone.
        if ((dirtyFlags & 0xff) != 0) {
            // The three holders are created once and kept in fields. Each pass with a view model
            // only repoints them at it, so the views keep the same listener objects.
            if ((dirtyFlags & 0xc0) != 0 && viewModel != null) {
                onListClick = this.onListClick;
                if (onListClick == null) {
                    onListClick = new OnListClick();
                    this.onListClick = onListClick;
                }
                onListClick.viewModel = viewModel;

                onLikeClick = this.onLikeClick;
                if (onLikeClick == null) {
                    onLikeClick = new OnLikeClick();
                    this.onLikeClick = onLikeClick;
                }
                onLikeClick.viewModel = viewModel;

                onActionClick = this.onActionClick;
                if (onActionClick == null) {
                    onActionClick = new OnActionClick();
                    this.onActionClick = onActionClick;
                }
                onActionClick.viewModel = viewModel;
            }

            // With no view model every observable is null. Each updateRegistration below then
            // drops its previous registration, and the values keep their false or null defaults.
            com.google.android.gms.internal.ads.tb0_2 observables = viewModel != null ? viewModel.getObservables() : null;
            if ((dirtyFlags & 0xc1) != 0) {
                ObservableBoolean observable = observables != null ? (ObservableBoolean) observables.e : null;
                // The boolean registered in slot 0 becomes the included empathy layout's
                // visibility.
                updateRegistration(0, observable);
                if (observable != null) {
                    empathyVisible = observable.get();
                }
            }
            if ((dirtyFlags & 0xc2) != 0) {
                ObservableField observable = observables != null ? (ObservableField) observables.c : null;
                updateRegistration(1, observable);
                if (observable != null) {
                    buttonText = (String) observable.get();
                }
            }
            if ((dirtyFlags & 0xc4) != 0) {
                ObservableField titleTextObs = observables != null ? (ObservableField) observables.f : null;
                updateRegistration(2, titleTextObs);
                if (titleTextObs != null) {
                    titleText = (CharSequence) titleTextObs.get();
                }
            }
            if ((dirtyFlags & 0xc8) != 0) {
                ObservableBoolean sendVisibleObs = observables != null ? (ObservableBoolean) observables.d : null;
                updateRegistration(3, sendVisibleObs);
                if (sendVisibleObs != null) {
                    sendVisible = sendVisibleObs.get();
                }
            }
            if ((dirtyFlags & 0xd0) != 0) {
                ObservableField messageVisibilityObs = observables != null ? (ObservableField) observables.b : null;
                updateRegistration(4, messageVisibilityObs);
                if (messageVisibilityObs != null) {
                    messageText = (String) messageVisibilityObs.get();
                }
            }

            if ((dirtyFlags & 0xe0) != 0) {
                ObservableBoolean liked = observables != null ? (ObservableBoolean) observables.g : null;
                updateRegistration(5, liked);
                if (liked != null) {
                    likedState = liked.get();
                }
            }
        }
        // Each view is written under the same mask its value was read under. A slot whose bit is
        // clear keeps its current display and is not reset to the local default.
        if ((dirtyFlags & 0xc2) != 0) {
            TextBindingAdapter.setText(this.sendButton, buttonText);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            ViewBindingsKt.bindVisibility(this.sendButton, sendVisible);
        }

        // The send button opens or dismisses the list dialog, the input bar toggles the like, and
        // the attach button requests sharing. Without a view model the holders stay null, and null
        // is passed to each setter.
        if ((dirtyFlags & 0xc0) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, this.sendButton, onListClick);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, this.inputBar, onLikeClick);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, this.attachButton, onActionClick);
        }

        // Bit 0x80 comes only from invalidateAll. Layout transitions and toolbar back handling are
        // therefore set up once per full invalidation.
        if ((dirtyFlags & 0x80) != 0) {
            ViewBindingsKt.enableLayoutTransition(this.inputBar);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            this.layoutEmpathy.setVisible(empathyVisible);
        }

        if ((dirtyFlags & 0xe0) != 0) {
            ViewBindingsKt.applyEnabledState(this.imageView, null, likedState);
        }
        if ((dirtyFlags & 0xc4) != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            TextBindingAdapter.setText(this.messageText, messageText);
        }

        // Runs the included binding's own pending work after this binding's views have been
        // updated.
        executeBindingsOn(layoutEmpathy);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the screen is rebound even when
        // only the animation binding is dirty.
        if (layoutEmpathy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80;
        }
        // Invalidates the included binding as well, so a full rebind refreshes both.
        layoutEmpathy.invalidateAll();
        requestRebind();
    }

    /**
     * Attached to the send button. At click time it reads the view model's current state and wraps
     * its items and linked artists in one sheet model for the dialog command.
     */
    public static final class OnListClick implements Function0 {
        public TelriRoViewModel viewModel;

        @Override
        public final Object invoke() {
            TelriRoViewModel viewmodel = this.viewModel;
            BindingModel state = viewmodel.getState();
            // The dialog command carries the sheet's rows (the listed Dialog2 takes a DrawingUtils of product and artist rows).
            bottomsheetmodel.DrawingUtils sheet = new bottomsheetmodel.DrawingUtils(state.getItems(), (List) state.getLinkedArtists());
            // A non-empty item list shows the dialog; an empty one dismisses it.
            if (((List) state.getItems()).isEmpty()) {
                viewmodel.emitCommand(new DialogCommand.Dialog2.Dismiss(sheet));
            } else {
                viewmodel.emitCommand(new DialogCommand.Dialog2.Show(sheet));
            }
            return null;
        }
    }

    public static final class OnLikeClick implements Function0 {
        public TelriRoViewModel viewModel;

        @Override
        public final Object invoke() {
            TelriRoViewModel viewmodel = this.viewModel;
            com.google.android.gms.internal.ads.tb0_2 observables = viewmodel.getObservables();
            // The slot-5 observable is the liked flag, and the slot-0 observable drives the
            // empathy animation. The liked value is read once here, before any of the changes
            // below.
            ObservableBoolean likedObs = (ObservableBoolean) observables.g;
            ObservableBoolean empathyVisible = (ObservableBoolean) observables.e;

            boolean likedState = likedObs.get();
            String eventStatus;
            String itemId = viewmodel.getArticleId();
            FeedDetailDependencies useCase = viewmodel.getUseCase();
            TalkArticleLogger logService = viewmodel.getLogService();

            // UserSession.instance is created on first use while it is null. The same lookup runs
            // again before the second login check.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo userInfo = UserSession.getUserInfo(session);
            String userId = null;
            if (userInfo != null) {
                userId = userInfo.getUuid();
            }

            // a missing user id or the guest id counts as not logged in
            boolean notLogin;
            try {
                if (userId != null && !"".equals(userId)) {
                    notLogin = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                } else {
                    notLogin = true;
                }
            } catch (Exception e) {
                notLogin = true;
            }
            // The logged action is "on" when the article was not liked, "off" when it was, and
            // null when not logged in. The event is logged on every tap, including taps that
            // change nothing further down.
            if (notLogin) {
                eventStatus = null;
            } else {
                eventStatus = !likedState ? "on" : "off";
            }

            PageName pageName = kr.zalnobex.me.idus.common.log.kinesis.model.PageName.idus_talk_detail;
            EventName eventName = kr.zalnobex.me.idus.common.log.kinesis.model.EventName.CLICK;
            Section section = kr.zalnobex.me.idus.common.log.kinesis.model.Section.cta_section;
            PropertyKey articleIdKey = kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey.article_id;
            String postId = logService.getArticleId();
            Pair pair = new Pair<>(articleIdKey, postId);
            kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey propertyKey = kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey.action;
            AnalyticsKt.logEvent(null, pageName, section, null, eventName,
                    "like_article", null, null, kotlin.collections.MapsKt.mapOf(pair, new Pair<>(propertyKey, eventStatus)), null,
                    null, null);

            UserSession session1 = UserSession.instance;
            if (session1 == null) {
                session1 = new UserSession();
                UserSession.instance = session1;
            }
            UserInfo userInfo1 = UserSession.getUserInfo(session1);
            String userId1 = null;
            if (userInfo1 != null) {
                userId1 = userInfo1.getUuid();
            }

            boolean notLogin1;
            try {
                if (userId1 != null && !"".equals(userId1)) {
                    notLogin1 = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId1);
                } else {
                    notLogin1 = true;
                }
            } catch (Exception e) {
                notLogin1 = true;
            }

            // When the user is not logged in, the view model emits Effect.Back and the method
            // returns without changing any flag or count.
            if (notLogin1) {
                viewmodel.emitEffect(Effect.Back.INSTANCE);
                return null;
            }

            // The disposable stops requests from overlapping. While one is still running, a tap
            // changes neither the flags nor the count.
            if (likedState) {
                Disposable dis = viewmodel.disposable;
                if (dis == null || dis.isDisposed()) {
                    // The unlike is shown first: both flags go false and the count drops, for
                    // example from 5 to 4, before removeEmpathy is sent. Its response handler is
                    // given the view model.
                    ObservableExtensionsKt.setFalse(empathyVisible);
                    ObservableExtensionsKt.setFalse(likedObs);
                    int n = viewmodel.getCounter();
                    viewmodel.updateEmpathyCount(n - 1);
                    viewmodel.disposable = useCase.getRemoveEmpathy().removeEmpathy(
                            ContentType.IDUS_TALK, itemId,
                            (kotlin.jvm.functions.Function1) new TelriRoResponseHandler(viewmodel, 0));
                }
            } else {
                Disposable disp = viewmodel.disposable;
                if (disp == null || disp.isDisposed()) {
                    // Setting false before true makes the empathy flag go through a transition to
                    // true even when it was already true, so its observers see a new value.
                    if (empathyVisible.get()) {
                        ObservableExtensionsKt.setFalse(empathyVisible);
                    }
                    ObservableExtensionsKt.setTrue(empathyVisible);

                    viewmodel.emitEffect(Effect.Close.INSTANCE);

                    ObservableExtensionsKt.setTrue(likedObs);

                    // The like is also applied before the request: for example, a count of 5
                    // becomes 6 before addEmpathy is sent. The returned disposable marks the
                    // request as in flight.
                    int n = viewmodel.getCounter();
                    viewmodel.updateEmpathyCount(n + 1);
                    viewmodel.disposable = useCase.getAddEmpathy().addEmpathy(
                            ContentType.IDUS_TALK, itemId, (kotlin.jvm.functions.Function1) new CallbackDispatcher(26, viewmodel));
                }
            }

            return null;
        }
    }

    public static final class OnActionClick implements Function0 {
        public TelriRoViewModel viewModel;

        /**
         * Attached to the attach button. A share request is emitted only when the view model has a
         * share listener; otherwise the tap does nothing.
         */
        @Override
        public final Object invoke() {
            TelriRoViewModel viewmodel = this.viewModel;
            ShareEvent listener = viewmodel.listener;
            if (listener != null) {
                viewmodel.emitCommand(new ShareAction.Requested2(listener));
            }
            return null;
        }
    }

    static {
        // Twelve binding slots in total. The layout_empathy_animation binding fills slot 8 inside
        // the root at slot 0, and the id map adds the webview, the toolbar content and the
        // call-to-action layout in slots 9 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_empathy_animation"}, new int[]{8}, new int[]{R.layout.layout_empathy_animation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 9);
        sViewsWithIds.put(R.id.toolbar_content, 10);
        sViewsWithIds.put(R.id.callToActionLayout, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR id 115 is the only variable this binding accepts. Any other id returns false.
        if (115 == variableId) {
            setViewModel((TelriRoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
