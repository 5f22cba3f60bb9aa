/*
 * Enumerates screen density buckets, with Default at ordinal 0.
 */
package app.density;

public interface DensityQualifiers {
	enum ScreenDensity {
		Default, Mdpi, Hdpi, Xhdpi, Xxhdpi, Xxxhdpi
	}
}
