/*
 * Holds one weapon's display name and drawable resource id; the year argument is not stored.
 */
package com.ralvanix.dark.labs.boguns;

/**
 * Our weapons model
 */
public class Composer {

    public static final String TAG = Composer.class.getSimpleName();

    public  String name;
    int image;

    public Composer( String name, String year, int image ) {
        this.name = name;
        this.image = image;
    }
}
