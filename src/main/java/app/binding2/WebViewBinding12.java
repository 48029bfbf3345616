/*
 * Binds a layout with a WebView and two buttons to a ShowroomViewModelFactoryHolder, turning each
 * button click into an ActionRoute event on that holder. setState sets bit 0 and invalidateAll
 * sets bit 1. executeBindings then points both lazily created handlers at the current holder and
 * attaches them as click listeners with a delay of 0. No observable fields are registered, so only
 * these two calls lead to a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deeplink.ActionRoute;
import app.event3.BaseEventViewModel;
import app.model.ViewClickExtensionsKt;

import assisted.factory.ShowroomViewModelFactoryHolder;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public class WebViewBinding12 extends WebViewBinding11 {
    // Bit 0: view model changed, bit 1: full rebind.
    public long dirtyFlags = -1L;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;

    /**
     * Each handler is created once and then reused; later passes only replace its value field.
     */
    public FirstButtonHandler firstButtonHandler;
    public SecondButtonHandler secondButtonHandler;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The WebView with this id fills slot 3 and goes to the parent. Slot 0 is the root
        // LinearLayout, and slots 1 and 2 are the buttons.
        VIEWS_WITH_IDS.put(R.id.landwebview, 3);
    }

    public WebViewBinding12(DataBindingComponent bindingComponent, View view) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEWS_WITH_IDS));
    }

    private WebViewBinding12(DataBindingComponent bindingComponent, View view, Object[] binds) {
        super(bindingComponent, view, (WebView) binds[3]);

        ((LinearLayout) binds[0]).setTag(null);
        this.firstButton = (AppCompatButton) binds[1];
        this.firstButton.setTag(null);
        this.secondButton = (AppCompatButton) binds[2];
        this.secondButton.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setState(ShowroomViewModelFactoryHolder state) {
        this.webState = state;
        synchronized (this) {
            // Bit 0 marks a new holder; together with bit 1 it forms the mask 3 that
            // executeBindings checks.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ShowroomViewModelFactoryHolder vm = this.webState;
        FirstButtonHandler firstButtonHandler = null;
        SecondButtonHandler secondButtonHandler = null;

        // With a null holder both handlers stay null, and null is then passed for both buttons
        // below.
        if ((dirtyFlags & 3) != 0 && vm != null) {

            firstButtonHandler = this.firstButtonHandler;
            if (firstButtonHandler == null) {
                firstButtonHandler = new FirstButtonHandler();
                this.firstButtonHandler = firstButtonHandler;
            }

            // The existing handler is updated in place, so each button keeps the same handler
            // instance across holder changes.
            firstButtonHandler.value = vm;

            secondButtonHandler = this.secondButtonHandler;
            if (secondButtonHandler == null) {
                secondButtonHandler = new SecondButtonHandler();
                this.secondButtonHandler = secondButtonHandler;
            }

            secondButtonHandler.value = vm;
        }

        if ((dirtyFlags & 3) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.firstButton, firstButtonHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondButton, secondButtonHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with bit 1 alone, which mask 3 contains, so the next pass
            // reattaches both listeners.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to handle.
        return false;
    }

    public static class FirstButtonHandler implements Function0 {
        public ShowroomViewModelFactoryHolder value;

        @Override
        public Object invoke() {
            // The holder is used through its BaseEventViewModel type. value must have been set by
            // executeBindings before a click.
            BaseEventViewModel vm = this.value;
            // A click on the first button sends the SecondAction route to the holder.
            vm.onEntityUpdated(ActionRoute.SecondAction.INSTANCE);
            return null;
        }
    }

    public static class SecondButtonHandler implements Function0 {
        public ShowroomViewModelFactoryHolder value;

        @Override
        public Object invoke() {
            BaseEventViewModel vm = this.value;
            // A click on the second button sends the FirstAction route to the holder.
            vm.onEntityUpdated(ActionRoute.FirstAction.INSTANCE);

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setState((ShowroomViewModelFactoryHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
