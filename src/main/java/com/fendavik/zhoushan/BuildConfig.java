package com.fendavik.zhoushan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
