package org.melrira.numbergames.ads;

class AppConfig {

    /**
     * Ads SDK application id. The private constructor below blocks instances.
     */
    public static final String app_id = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    private AppConfig() {
        // No configuration instances please.
    }
}
