/*
 * Holds the ad unit id that AdHandler sets on its banner.
 */
package org.melrira.numbergames.ads;

public class UnitConfig {

    public static final String UNIT_TNG_GENERAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
