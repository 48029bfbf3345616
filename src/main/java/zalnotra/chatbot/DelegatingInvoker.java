/*
 * Holds four strings and a flag word, and passes them with the Composer from invoke to
 * ChatbotScreens.BriviBex.
 */
package zalnotra.chatbot;

import shared.util.CommonUtils;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Replays one BriviBex call with its captured arguments.
 */
public final class DelegatingInvoker implements Function2 {

    public final String name;

    public final String tag;

    public final String path;

    public final String key;

    public final int flags;

    /**
     * The flags value is the second parameter, but it is passed last to BriviBex.
     */
    public DelegatingInvoker(String name, int flags, String tag, String path, String key) {
        this.name = name;
        this.tag = tag;
        this.path = path;
        this.key = key;
        this.flags = flags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 1 is always ORed into the stored flags before merging. For example, stored flags of
        // 6 become 7.
        int changedFlags = CommonUtils.mergeFlags(this.flags | 1);
        ChatbotScreens.BriviBex(this.name, this.tag, this.path, this.key, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
