package app.compose.content;

/**
 * Placement callback that places the captured placeable at (0, 0),
 * choosing the placement call by {@link #kind}.
 */
public final class PlacementAction implements kotlin.jvm.functions.Function1 {
    /**
     * Any kind other than 0, negative values included, takes the a_2.w branch.
     */
    public final int kind; // 0 = a_2.p, otherwise = a_2.w
    public final androidx.compose.ui.layout.Placeable receiver;

    public PlacementAction(androidx.compose.ui.layout.Placeable receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override public Object invoke(Object arg) {
        androidx.compose.ui.layout.Placeable.PlacementScope sc = (androidx.compose.ui.layout.Placeable.PlacementScope) arg;
        // Both branches place at offset (0, 0), so kind changes only which placement call is used.
        if (kind == 0) sc.placeRelative(receiver, 0, 0, 0f);
        else sc.place(receiver, 0, 0, 0f);
        return kotlin.Unit.INSTANCE;
    }
}
