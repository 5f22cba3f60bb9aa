// Stand-in for Amazon Publisher Services (com.amazon.device.ads.DTBAdNetwork): not served by any registry.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
