/*
 * Stand-in for an error of the consent SDK; the consent service is not rebuilt here.
 */
package consent;

public class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
