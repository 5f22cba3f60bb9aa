/*
 * Turns an IronSource ad unit into integer codes for a load step, a show step and an ad format.
 * Each method compares the unit with rewarded video, interstitial, banner and native ad in that
 * order, and any other value, null included, goes to IS_NA_TYPE.
 */
package ads.unitcodes;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AdUnitCodes {
	public static int getLoadTypeCode(IronSource.AD_UNIT adUnit) {
		return adUnit == IronSource.AD_UNIT.REWARDED_VIDEO ? 1021 :
				adUnit == IronSource.AD_UNIT.INTERSTITIAL ? 1020 :
				adUnit == IronSource.AD_UNIT.BANNER ? 1019 :
				adUnit == IronSource.AD_UNIT.NATIVE_AD ? 1018 : IS_NA_TYPE(adUnit);
	}

	public static int getShowTypeCode(IronSource.AD_UNIT adUnit) {
		return adUnit == IronSource.AD_UNIT.REWARDED_VIDEO ? 1040 :
				adUnit == IronSource.AD_UNIT.INTERSTITIAL ? 1041 :
				adUnit == IronSource.AD_UNIT.BANNER ? 612 :
				adUnit == IronSource.AD_UNIT.NATIVE_AD ? 712 : IS_NA_TYPE(adUnit);
	}

	public static int getFormatCode(IronSource.AD_UNIT adUnit) {
		// Rewarded video and interstitial share one format code, so this result alone cannot tell
		// them apart.
		return adUnit == IronSource.AD_UNIT.REWARDED_VIDEO || adUnit == IronSource.AD_UNIT.INTERSTITIAL ?
				524 :
				adUnit == IronSource.AD_UNIT.BANNER ?
						604 :
						adUnit == IronSource.AD_UNIT.NATIVE_AD ?
								704 : IS_NA_TYPE(adUnit);
	}

	private static int IS_NA_TYPE(IronSource.AD_UNIT adUnit) {
		IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
		return 510;
	}
}
