// Stand-in for the ad SDK's AdRequest: carries no targeting and is only handed to the ad views.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
