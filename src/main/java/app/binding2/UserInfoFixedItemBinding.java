/*
 * Binds one fixed row of a user-info screen: a label, a value text and a divider from a
 * UserInfoFixedItemViewModel, plus a click handler for the row. setItem marks 0x1 and
 * invalidateAll marks 0x2, and executeBindings rebinds everything when either bit is set. A click
 * maps the item's type to a ScreenEvent and posts it through the item's event notifier.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.account.ScreenEvent;
import app.event3.BaseEventViewModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType;
import textutils.TextBindingAdapter;
import app.userinfo.fixed.UserInfoFixedItemViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class UserInfoFixedItemBinding extends ItemFieldBinding {
    
    public long dirtyFlags = -1;

    public UserInfoFixedItemBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        // Five slots: root 0, clickable row 1, title 2, value 3, divider 4.
        this ( bindingComponent, view, ViewDataBinding.mapBindings ( bindingComponent, view, 5, null, null ) );
    }

    private UserInfoFixedItemBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        // The superclass gets 0 observable slots, so no field change can trigger a rebind.
        super ( bindingComponent, view, 0 );
        ( ( LinearLayoutCompat ) bindings [ 0 ] ).setTag ( null );
        this.row = ( LinearLayoutCompat ) bindings [ 1 ];
        this.row.setTag ( null );
        this.titleText = ( AppCompatTextView ) bindings [ 2 ];
        this.titleText.setTag ( null );
        this.valueText = ( AppCompatTextView ) bindings [ 3 ];
        this.valueText.setTag ( null );
        this.divider = ( View ) bindings [ 4 ];
        this.divider.setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public final AppCompatTextView titleText;
    public final LinearLayoutCompat row;
    public final AppCompatTextView valueText;
    public final View divider;

    public ItemClickHandler clickHandler;

    @Override
    public final void setItem ( UserInfoFixedItemViewModel Item ) {
        this.item = Item;
        synchronized ( this ) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged ( 115 );
        super.requestRebind ();
    }

    @Override
    public final void executeBindings () {
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoFixedItemViewModel Item = this.item;
        boolean Item_hasBottomPadding = false;
        java.lang.String Item_label = null;
        java.lang.String Item_text = null;
        ItemClickHandler clickHandler = null;
        // Everything here needs a non-null item; with a null item the texts stay null, the divider
        // gets false and clickHandler stays null.
        if ( ( dirtyFlags & 0x3L ) != 0 && Item != null ) {
            Item_label = Item.getLabel();
            Item_text = Item.getText();
            Item_hasBottomPadding = Item.getHasBottomPadding();
            // The handler is created once per binding and pointed at each new item.
            clickHandler = this.clickHandler;
            if ( clickHandler == null ) {
                clickHandler = new ItemClickHandler ();
                this.clickHandler = clickHandler;
            }
            clickHandler.item = Item;
        }
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            // Runs on every setItem and invalidateAll and points the row's listener at the current
            // handler, which is null when the item is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay ( 0L, row, clickHandler );
            TextBindingAdapter.setText ( this.titleText, Item_label );
            TextBindingAdapter.setText ( this.valueText, Item_text );
            // hasBottomPadding decides the divider's visibility: true passes true to
            // bindVisibility.
            ViewBindingsKt.bindVisibility ( this.divider, Item_hasBottomPadding );
        }
    }

    public static final class ItemClickHandler implements Function0 {
        public UserInfoFixedItemViewModel item;
        @Override
        public final Object invoke ( ) {
            // Reads the item at click time, so a click after a rebind acts on the newest item.
            UserInfoFixedItemViewModel item = this.item;
            UserInfoFixedItemType type = item.getType();
            ScreenEvent screenEvent;
            // A null type makes this enum switch throw NullPointerException before any event is
            // posted.
            switch ( type ) {
                case NICKNAME : {
                    // Only NICKNAME carries data, as the toast event gets the item's value text;
                    // each of the other four types posts a shared singleton event.
                    screenEvent = new ScreenEvent.ShowToast ( item.getText() );
                    break;
                }
                case ADDRESS_MANAGEMENT : {
                    screenEvent = ScreenEvent.OnStart.INSTANCE;
                    break;
                }
                case CREDIT_CARD_MANAGEMENT : {
                    screenEvent = ScreenEvent.OnPause.INSTANCE;
                    break;
                }
                case REFUND_ACCOUNT_MANAGEMENT : {
                    screenEvent = ScreenEvent.OnSave.INSTANCE;
                    break;
                }
                case NOTIFICATION_MANAGEMENT : {
                    screenEvent = ScreenEvent.OnDestroy.INSTANCE;
                    break;
                }
                default : {
                    // Reached by any type that the five cases above do not list; nothing is posted
                    // in that case.
                    throw new NoWhenBranchMatchedException ();
                }
            }
            // The rows are built with the screen's view model as their notifier (ProfileUpdateViewModel.onUserInfoLoaded).
            ( ( BaseEventViewModel ) item.getEventNotifier() ).post ( screenEvent );
            return null;
        }
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // 0x2 lies in the 0x3 mask, so the next pass rebinds all views and the click listener.
            dirtyFlags = 0x2L;
        }
        super.requestRebind ();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
