/*
 * Binds a UserInfoCenteredItemViewModel to a clickable row holding a title and a divider.
 * executeBindings copies the title, text color, bold flag and bottom-padding flag from the view
 * model and applies them as text, color, a bold or normal style name, and divider visibility. A
 * tap runs ItemClickAction, which turns the item's type into a ScreenEvent sent through the item's
 * event notifier. Dirty bit 0x1 marks a new view model and 0x2 the initial pass; no observables
 * are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.ScreenEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.userinfo.UserInfoCenteredItemViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.presentation.userinfo.item.centered.UserInfoCenteredItemType;

public final class UserInfoCenteredItemBindingImpl extends BaseModelBinding {

    public UserInfoCenteredItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are read by index: 0 is the root layout, 1 the title and 2 the divider; no
        // id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private UserInfoCenteredItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        // Starts the first pass with 0x2, which passes the 0x3 mask and binds everything, using
        // defaults if no view model is set.
        invalidateAll();
    }

    public ItemClickAction clickAction;
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat root;
    public final AppCompatTextView titleView;
    public final View divider;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(UserInfoCenteredItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 without clearing other bits, so a pending initial pass still runs in full.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setViewModel call during binding
        // is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelTextColor = 0;
        final UserInfoCenteredItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        boolean viewModelHasBottomPadding = false;
        ItemClickAction viewModelClickActionAndroidxDatabindingViewDataBindingNullCheck = null;
        boolean viewModelBold = false;
        java.lang.String stringFont = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model every value keeps its default: no title, color 0, not
                // bold, the divider bound with false, and a null listener.
                if(viewModel != null) {
                    viewModelHasBottomPadding = viewModel.getHasBottomPadding();
                    viewModelTextColor = viewModel.getTextColor();
                    viewModelBold = viewModel.getBold();
                    viewModelTitle = viewModel.getTitle();
                    viewModelClickActionAndroidxDatabindingViewDataBindingNullCheck = (clickAction == null) ? (clickAction = new ItemClickAction()) : clickAction;
                    viewModelClickActionAndroidxDatabindingViewDataBindingNullCheck.item = viewModel;
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelBold) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: bold true gives "bold", while bold false or a null view model gives
                // "normal", and the result is passed to applyTextStyle as the style name.
                stringFont = ((viewModelBold) ? ("bold") : ("normal"));
            }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, viewModelClickActionAndroidxDatabindingViewDataBindingNullCheck);
            TextBindingAdapter.setText(this.titleView, viewModelTitle);
            // The color is a packed ARGB int, so the default 0 is fully transparent.
            this.titleView.setTextColor(viewModelTextColor);
            ViewBindingsKt.applyTextStyle(this.titleView, stringFont, null);
            // The divider's visibility follows the bottom-padding flag.
            ViewBindingsKt.bindVisibility(this.divider, viewModelHasBottomPadding);
        }
    }

    // 항목 타입에 따라 다른 이벤트를 전달
    public static final class ItemClickAction implements Function0<Unit> {
        public UserInfoCenteredItemViewModel item;

        @Override
        public final Unit invoke() {
            // The type is read at tap time from the last bound view model; CLEAR_CACHED_IMAGES,
            // LOGOUT and SIGN_OUT each map to the ScreenEvent of the same name.
            final UserInfoCenteredItemType type = this.item.getType();
            switch(type) {
                case CLEAR_CACHED_IMAGES:
                    this.item.getEventNotifier().onEntityUpdated(ScreenEvent.ClearCachedImages.INSTANCE);
                    break;
                case LOGOUT:
                    this.item.getEventNotifier().onEntityUpdated(ScreenEvent.Logout.INSTANCE);
                    break;
                case SIGN_OUT:
                    this.item.getEventNotifier().onEntityUpdated(ScreenEvent.SignOut.INSTANCE);
                    break;
                default:
                    throw new NoWhenBranchMatchedException(); // 속성의 타입에 따라 분기처리 하는데 불가능한 케이스입니다.
            }
            return null;
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; it is the same id setViewModel reports through
        // notifyPropertyChanged.
        if (115 == variableId) {
            setViewModel((UserInfoCenteredItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
