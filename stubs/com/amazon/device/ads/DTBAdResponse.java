// Stand-in for Amazon Publisher Services (com.amazon.device.ads.DTBAdResponse): not served by any registry.
// Opaque to the app.
package com.amazon.device.ads;

public class DTBAdResponse {
}
