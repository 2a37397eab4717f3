// Stand-in for the Google Mobile Ads (AdMob) SDK's AdRequest: the ad service can't be had here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
