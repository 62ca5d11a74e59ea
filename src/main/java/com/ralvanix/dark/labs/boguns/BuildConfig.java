package com.ralvanix.dark.labs.boguns;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
