package hints;

/**
 * Two parts whose hint state is switched together.
 */
public class HintVisibilityHolder {
    /**
     * A part that shows or hides its hint.
     */
    public interface Part {
        void setState(boolean state);
    }

    public final Part primary;
    public final Part secondary;

    public HintVisibilityHolder(Part primary, Part secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
