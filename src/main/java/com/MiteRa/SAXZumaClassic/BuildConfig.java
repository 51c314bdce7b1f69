package com.MiteRa.SAXZumaClassic;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
