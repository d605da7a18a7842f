// Stand-in for the ad SDK, which is not available here: no ad is ever fetched or shown.
// Only its name is used, as a log tag.
package com.facebook.ads;

public class InterstitialAdActivity {
}
