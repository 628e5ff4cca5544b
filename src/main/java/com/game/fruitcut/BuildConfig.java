package com.game.fruitcut;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
