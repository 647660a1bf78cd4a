package hints;

/**
 * A hint state waiting to be applied to both parts of a holder.
 */
public class PendingToggle {
    public final HintVisibilityHolder holder;
    public final boolean state;

    public PendingToggle(HintVisibilityHolder holder, boolean state) {
        this.holder = holder;
        this.state = state;
    }
}
