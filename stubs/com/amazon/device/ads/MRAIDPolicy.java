// Stand-in for Amazon Publisher Services (com.amazon.device.ads.MRAIDPolicy): not served by any registry.
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
