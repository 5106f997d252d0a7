// Stand-in for Google Mobile Ads (no ad server here): initialization status value.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {
    }
}
