/* Stand-in for Google Mobile Ads (not served here; see README): no ad service is reached. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
