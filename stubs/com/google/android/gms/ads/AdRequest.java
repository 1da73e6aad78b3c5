// Stand-in for the Mobile Ads SDK's AdRequest, built from its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {

        public final int kind;

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
