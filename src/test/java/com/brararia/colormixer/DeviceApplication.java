package com.brararia.colormixer;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

/**
 * The host's application: gives the app's package a signing signature, as a device does, before
 * ColorMixerApplication starts. It is no release or debug signature, so the signature check fails.
 */
public class DeviceApplication extends ColorMixerApplication {
    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature("0123456789abcdef")};
        super.onCreate();
    }
}
