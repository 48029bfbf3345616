/*
 * A Compose lambda object that stores every argument for ChatbotScreens.ChatbotContent. When it is
 * invoked as a Function2, it makes that call with the Composer it receives.
 */
package zalnotra.chatbot;

import shared.util.CommonUtils;

import androidx.compose.runtime.Composer;

import app.event3.EntityEventListener;

import ui.state.ComposeDataHolder;

import kotlin.Unit;

import lifecycle.json.ItemSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConnectionInvoker implements Function2 {

    public final ItemSource context;

    public final String id;

    public final String url;

    public final String token;

    public final String label;

    public final ComposeDataHolder first;

    public final ComposeDataHolder second;

    public final Function0 onStart;

    public final Function0 onStop;

    public final EntityEventListener store;

    /**
     * The changed argument is accepted but not stored.
     */
    public ConnectionInvoker(ItemSource context, String id, String url, String token, String label, ComposeDataHolder first, ComposeDataHolder second, Function0 onStart, Function0 onStop, EntityEventListener store, int changed) {
        this.context = context;
        this.id = id;
        this.url = url;
        this.token = token;
        this.label = label;
        this.first = first;
        this.second = second;
        this.onStart = onStart;
        this.onStop = onStop;
        this.store = store;
    }

    /**
     * p1 must be a Composer and p2 a non-null Integer, or the cast or unboxing throws.
     */
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags come from the constant 1, not from p2 or from the changed constructor
        // argument.
        int changedFlags = CommonUtils.mergeFlags(1);
        ChatbotScreens.ChatbotContent(this.context, this.id, this.url, this.token, this.label, this.first, this.second, this.onStart, this.onStop, this.store, composer, changedFlags);
        // Function2 must return an Object, so this returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
