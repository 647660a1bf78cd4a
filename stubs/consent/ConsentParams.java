/*
 * Stand-in for the request parameters of the consent SDK; the consent service is not rebuilt
 * here.
 */
package consent;

public class ConsentParams {
    public final boolean underAgeOfConsent;

    public ConsentParams(Builder builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static class Builder {
        public boolean underAgeOfConsent;
    }
}
