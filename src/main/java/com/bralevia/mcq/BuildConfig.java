package com.bralevia.mcq;

public final class BuildConfig {
}
