// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads;

/** Information about an ad response. The stand-in has no response id or adapter. */
public final class ResponseInfo {
    ResponseInfo() {
    }

    public String getResponseId() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{stand-in}";
    }
}
