/*
 * Always returns 0. getClass() on owner throws NullPointerException when owner is null.
 */
package app.compose.content;

public final class ZeroProgressProvider implements g2.w_2 {
    public final ZeroSource owner;

    public ZeroProgressProvider(ZeroSource owner) {
        this.owner = owner;
    }

    @Override
    public final float invoke() {
        owner.getClass();
        return 0.0f;
    }
}
