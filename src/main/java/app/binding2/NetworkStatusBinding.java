/*
 * Holds the message view of a network-status layout and two bound variables, a NetworkStatus and a
 * retry callback. Each variable is set through a setter that a subclass implements, and no
 * observable fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public abstract class NetworkStatusBinding extends ViewDataBinding {

    public final AppCompatTextView messageView;

    /**
     * A Kotlin no-argument function returning Unit, so Kotlin lambdas can be passed in directly.
     */
    public Function0<Unit> retryAction;
    public NetworkStatus networkStatus;

    public NetworkStatusBinding(DataBindingComponent _bindingComponent, View _root
        , AppCompatTextView messageView
    ) {
        super(_bindingComponent, _root, 0);
        this.messageView = messageView;
    }

    public abstract void setRetryAction(Function0<Unit> retryAction);

    public abstract void setNetworkStatus(NetworkStatus networkStatus);
}
