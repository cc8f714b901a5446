package com.google.android.gms.internal.base;

import features.TelemetryFeature;

public abstract class zad {
    public static final TelemetryFeature zaa = new TelemetryFeature("CLIENT_TELEMETRY");
    public static final TelemetryFeature[] zab = {zad.zaa};
}
