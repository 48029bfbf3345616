/*
 * Abstract binding for three text views that show a network state. It has five variables, each
 * with an abstract setter: a loading flag, a message, a NetworkStatus, and retry and close click
 * callbacks.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public abstract class NetworkStatusBinding3 extends ViewDataBinding {

    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView action;

    public boolean loading;
    public String message;

    public NetworkStatus status;

    /**
     * Both callbacks are Kotlin functions that take no arguments and return Unit.
     */
    public Function0<Unit> onRetryClick;
    public Function0<Unit> onCloseClick;

    public NetworkStatusBinding3(DataBindingComponent component, View view, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
        // No observable slots are reserved, so only the setters can change what is shown.
        super(component, view, 0);
        this.title = titleText;
        this.subtitle = subtitleText;
        this.action = actionText;
    }

    public abstract void setOnRetryClick(Function0<Unit> function0);

    public abstract void setOnCloseClick(Function0<Unit> function0);

    public abstract void setMessage(String str);

    public abstract void setStatus(NetworkStatus networkStatus);

    public abstract void setLoading(boolean z);
}
