// Stand-in for the Xiaomi ad SDK's MMAdError (an ad service, not rebuilt): what failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final String errorMessage;

    public MMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError: " + errorMessage;
    }
}
