/*
 * Binds a comment bottom sheet to its view model: a title text, a network status handed to an
 * included retry layout, the visibility of a footer loading view, and two click handlers. Three
 * observables from the model's view state sit in listener slots 2, 3 and 4, and their changes set
 * bits 4, 8 and 16; setModel sets bit 32 and invalidateAll sets bit 64. executeBindings reads only
 * the observables whose own bit, or a model or invalidate bit, is set, and applies them. It then
 * flushes both included layouts on every pass. Tapping the input area runs LoginCheckAction, which
 * either sends the user to login or gives the model a failure state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import user.session.UserSession;
import textutils.TextBindingAdapter;
import viewstate2.ResultState;

public final class CommentsBinding extends CommentsBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Created on the first bind that has a model, then only pointed at the current model.
     */
    public LoginCheckAction cachedLoginCheckAction;

    // Pending change bits.
    public long dirtyFlags;

    /**
     * Click action for the input container: it reads the user id from the shared session and
     * chooses between the model's login callback and a failure state.
     */
    public static final class LoginCheckAction implements Function0 {

        public CommentBottomSheetViewModel viewModel;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            CommentBottomSheetViewModel commentBottomSheetViewModel = this.viewModel;
            // Creates and stores the shared session on first use, so getUserInfo is always given
            // an instance.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo userInfo = UserSession.getUserInfo(session);
            String str = userInfo != null ? userInfo.getUuid() : null;
            // A missing or empty id, or this fixed id, sends the user to login.
            boolean needsLogin = true;
            // If the check throws, needsLogin stays true and the user goes to login. Example: a
            // null or empty id leads to login; any other id that differs from the fixed one sets
            // needsLogin to false.
            try {
                if (str != null && !"".equals(str)) {
                    boolean equals = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(str);
                    needsLogin = equals;
                }
            } catch (Exception e) {
            }
            // A non-empty id other than the fixed one ends in handleState with ResultState.Failure
            // instead of the login callback.
            if (needsLogin) {
                commentBottomSheetViewModel.moveToLogin.invoke();
            } else {
                commentBottomSheetViewModel.handleState(ResultState.Failure.INSTANCE);
            }
            return null;
        }
    }

    // Included layouts and the views looked up by id.
    static {
        // Twelve binding slots: the two included layouts at 4 and 5 inside the root (slot 0), and
        // the views found only by id at 6 to 11.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_list_footer_loading", "layout_loading"}, new int[]{4, 5}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.fl_handler, 6);
        sparseIntArray.put(R.id.handlerImage, 7);
        sparseIntArray.put(R.id.rv_comments, 8);
        sparseIntArray.put(R.id.line, 9);
        sparseIntArray.put(R.id.et_input_comment, 10);
        sparseIntArray.put(R.id.tv_write_comment, 11);
    }

    public CommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, View view2, EmptyBinding2 emptyBinding2, NetworkImageBinding networkImageBinding, View view3, ConstraintLayout constraintLayout2, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, constraintLayout, frameLayout, view2, emptyBinding2, networkImageBinding, view3, constraintLayout2, recyclerView, appCompatTextView);
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        boolean footerVisible;
        NetworkStatus networkStatus;
        Function0<kotlin.Unit> actionClick;
        LoginCheckAction loginCheckAction;
        CharSequence title;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentBottomSheetViewModel commentBottomSheetViewModel = this.model;
        // Masks are built from bit 4 title, 8 status, 16 footer, 32 model and 64 invalidate: 96 is
        // model or invalidate, 100 adds title, 104 adds status, 112 adds footer and 124 holds all
        // five. Example: only the title changes, so flags is 4 and only the mask 100 block runs;
        // the text is set while listeners, status and footer stay as they were.
        if ((124 & flags) != 0) {
            // Click handlers are resolved only on a new model or a full invalidation; with no
            // model both are passed on as null.
            if ((flags & 96) == 0 || commentBottomSheetViewModel == null) {
                actionClick = null;
                loginCheckAction = null;
            } else {
                LoginCheckAction cachedAction = this.cachedLoginCheckAction;
                if (cachedAction == null) {
                    cachedAction = new LoginCheckAction();
                    this.cachedLoginCheckAction = cachedAction;
                }
                cachedAction.viewModel = commentBottomSheetViewModel;
                actionClick = commentBottomSheetViewModel.onActionClick;
                loginCheckAction = cachedAction;
            }
            com.google.android.gms.internal.ads.bc0_2 viewState = commentBottomSheetViewModel != null ? commentBottomSheetViewModel.viewState : null;
            if ((flags & 100) != 0) {
                ObservableField<CharSequence> titleField = viewState != null ? (ObservableField) viewState.b : null;
                // Each updateRegistration points its slot at the current model's observable, so
                // later changes reach onFieldChange with that slot id.
                updateRegistration(2, titleField);
                title = titleField != null ? (CharSequence) titleField.get() : null;
            } else {
                title = null;
            }
            if ((flags & 104) != 0) {
                ObservableField<NetworkStatus> statusField = viewState != null ? (ObservableField) viewState.a : null;
                updateRegistration(3, statusField);
                networkStatus = statusField != null ? (NetworkStatus) statusField.get() : null;
            } else {
                networkStatus = null;
            }
            if ((flags & 112) != 0) {
                ObservableBoolean observableBoolean = viewState != null ? (ObservableBoolean) viewState.h : null;
                updateRegistration(4, observableBoolean);
                footerVisible = observableBoolean != null ? observableBoolean.get() : false;
            } else {
                footerVisible = false;
            }
        } else {
            footerVisible = false;
            actionClick = null;
            networkStatus = null;
            loginCheckAction = null;
            title = null;
        }
        if ((96 & flags) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.inputContainer, loginCheckAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionView, actionClick);
        }
        if ((flags & 112) != 0) {
            ViewBindingsKt.bindVisibility(this.footerLoading.e, footerVisible);
        }
        if ((flags & 104) != 0) {
            this.retryState.setNetworkStatus(networkStatus);
        }
        if ((flags & 100) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        // Included layouts are flushed on every pass, even when no bit of this binding was set, so
        // their own pending changes are applied together with this binding's.
        this.footerLoading.executePendingBindings();
        this.retryState.executePendingBindings();
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock before the included layouts are
        // consulted.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.footerLoading.o()) {
            if (!this.retryState.o()) {
                return false;
            }
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64, which every mask contains, and invalidates both included layouts
            // so they rebind as well.
            this.dirtyFlags = 64L;
        }
        this.footerLoading.invalidateAll();
        this.retryState.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeInputState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeListState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadingState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWriteState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by listener slot: slots 0 to 3 go to helpers that set bits 1, 2, 4 and 8, and
        // slot 4 is handled inline with bit 16. Each reacts only to fieldId 0, the whole-object
        // change; any other slot or field id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.dirtyFlags |= 16;
                        }
                    } else if (!onChangeLoadingState(fieldId)) {
                        return false;
                    }
                } else if (!onChangeListState(fieldId)) {
                    return false;
                }
            } else if (!onChangeWriteState(fieldId)) {
                return false;
            }
        } else if (!onChangeInputState(fieldId)) {
            return false;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override // binding.CommentsBindingBase
    public final void setModel(CommentBottomSheetViewModel commentBottomSheetViewModel) {
        this.model = commentBottomSheetViewModel;
        synchronized (this) {
            // Bit 32 falls in masks 96, 100, 104 and 112, so a new model re-resolves every
            // observable and both click handlers.
            this.dirtyFlags |= 32;
        }
        // 115 is the id that setVariable maps back to setModel.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((CommentBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
