// Stand-in for the Facebook Audience Network SDK's Ad: the ad service can't be had here.
package com.facebook.ads;

public interface Ad {
}
