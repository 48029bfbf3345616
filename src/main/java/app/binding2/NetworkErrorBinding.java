/*
 * Binds a network-error panel. The root is shown only while the status is FAILURE, and one text
 * view shows the message or a fallback retry string. Another view's visibility follows the loading
 * flag, and two views get click callbacks. Each of the five setters stores its value, sets its own
 * bit and requests a rebind. executeBindings then applies only the bindings whose mask overlaps
 * the pending bits.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class NetworkErrorBinding extends NetworkStatusBinding3 {

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 loading, 0x2 setOnCloseClick, 0x4 setOnRetryClick, 0x8 status, 0x10 message, 0x20
     * full invalidate. 0x40 and 0x80 are added locally for the empty and non-empty message
     * branches.
     */
    public long dirtyFlags;

    public NetworkErrorBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Four slots with no includes and no id-only views: slot 0 is the root, and slots 1 to 3
        // are the text views handed to the superclass.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private NetworkErrorBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.action.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setOnRetryClick(final Function0<kotlin.Unit> onRetryClick) {
        this.onCloseClick = onRetryClick;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public final void setOnCloseClick(final Function0<kotlin.Unit> onCloseClick) {
        this.onRetryClick = onCloseClick;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void setMessage(final String message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    public final void setStatus(final NetworkStatus status) {
        this.status = status;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public final void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(123);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String fmtMsg;
        boolean b;
        boolean b2;
        boolean b3;
        String tryInfoMsg;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean loading = this.loading;
        final Function0<kotlin.Unit> onRetryClick = this.onRetryClick;
        final Function0<kotlin.Unit> onCloseClick = this.onCloseClick;
        final NetworkStatus status = this.status;
        // 0x28 covers a status change or an invalidate. Otherwise b stays false, but the root
        // visibility below is tested with the same mask, so that value is never applied.
        if ((dirtyFlags & 0x28L) != 0x0L) {
            b = (status == NetworkStatus.FAILURE);
        }
        else {
            b = false;
        }
        fmtMsg = this.message;
        if ((dirtyFlags & 0x30L) != 0x0L) {
            // A null or empty message counts as absent. Example: a message "" has length 0, so b2
            // is false and the fallback fail_load_data_and_retry string is shown instead.
            if ((fmtMsg != null ? fmtMsg.length() : 0) > 0) {
                b2 = true;
            }
            else {
                b2 = false;
            }
            if ((dirtyFlags & 0x30L) != 0x0L) {
                if (b2) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            b2 = false;
        }
        // b3 equals b on every branch; only the text depends on the message.
        if ((dirtyFlags & 0x30L) != 0x0L) {
            if (b2) {
                b3 = b;
                tryInfoMsg = fmtMsg;
            }
            else {
                tryInfoMsg = this.action.getResources().getString(R.string.fail_load_data_and_retry);
                b3 = b;
            }
        }
        else {
            b3 = b;
            tryInfoMsg = null;
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            // Passes false for any status other than FAILURE, including null.
            ViewBindingsKt.bindVisibility(this.rootLayout, b3);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            // Each click binding is redone only when its own bit or an invalidate is pending, so
            // setting only the message leaves the listeners untouched.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.title, onCloseClick);
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.subtitle, loading);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.subtitle, onRetryClick);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            TextBindingAdapter.setText(this.action, tryInfoMsg);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask above includes 0x20, so one pass after an invalidate applies all five
            // bindings.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR ids: 17 goes to setOnRetryClick, 21 to setOnCloseClick, 30 to setMessage, 73 to
        // setStatus and 123 to setLoading. Any other id returns false.
        if (17 == variableId) {
            setOnRetryClick((Function0) variable);
        } else if (21 == variableId) {
            setOnCloseClick((Function0) variable);
        } else if (30 == variableId) {
            setMessage((String) variable);
        } else if (73 == variableId) {
            setStatus((NetworkStatus) variable);
        } else if (123 == variableId) {
            // The Boolean is unboxed here, so a null value throws a NullPointerException.
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
