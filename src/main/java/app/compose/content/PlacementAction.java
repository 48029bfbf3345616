package app.compose.content;

/**
 * Placement callback that places the captured placeable at (0, 0),
 * choosing the placement call by {@link #kind}.
 */
public final class PlacementAction implements ro.k_2 {
    /**
     * Any kind other than 0, negative values included, takes the a_2.w branch.
     */
    public final int kind; // 0 = a_2.p, otherwise = a_2.w
    public final androidx.compose.ui.layout.r_2 receiver;

    public PlacementAction(androidx.compose.ui.layout.r_2 receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override public Object invoke(Object arg) {
        androidx.compose.ui.layout.r_2.a_2 sc = (androidx.compose.ui.layout.r_2.a_2) arg;
        // Both branches place at offset (0, 0), so kind changes only which placement call is used.
        if (kind == 0) androidx.compose.ui.layout.r_2.a_2.p(sc, receiver, 0, 0);
        else androidx.compose.ui.layout.r_2.a_2.w(sc, receiver, 0, 0);
        return co.o_2.a;
    }
}
