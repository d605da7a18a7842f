// Stand-in for the ad SDK, which is not available here: no ad is ever fetched or shown.
package com.facebook.ads;

public interface Ad {
}
