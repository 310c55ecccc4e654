/*
 * Sets up tracking when the process starts, then records the app's signature hash as a string
 * under "signature_hash".
 */
package com.brararia.colormixer;

import android.app.Application;

import billing.SignatureChecker;

import tracking.TrackerConfig;
import tracking.Tracker;

public class ColorMixerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Tracker.install(new TrackerConfig(this));
        Tracker.get().set("signature_hash", "" + SignatureChecker.computeSignatureHash(this));

    }
}
