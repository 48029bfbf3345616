/*
 * Lets one Kotlin Function1 serve as an Rx Consumer, an ActivityResultCallback or an Rx Action,
 * whichever the caller registers it as.
 */
package app.observer;

import com.facebook.login.LoginFragment;

import app.util.Result2;

import kotlin.jvm.functions.Function1;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;


public final class CallbackAdapter implements Consumer, ActivityResultCallback, Action {
    public final int type;
    public final Function1 callback;

    public CallbackAdapter(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        int type = this.type;
        Function1 callback = this.callback;
        // All branches pass obj on unchanged, so type changes nothing in accept().
        switch (type) {
            case 0:
                callback.invoke(obj);
                return;
            case 2:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The cast throws ClassCastException if anything other than an ActivityResult arrives.
        this.callback.invoke((ActivityResult) obj);
    }

    @Override
    public void run() {
        // An Action carries no value, so completion is reported as a Result2.Success holding Unit.
        Result2.Success success = new Result2.Success(Unit.INSTANCE);
        this.callback.invoke(success);
    }
}
