/*
 * Copies the fields the A/B client needs out of a BaseConfig at construction; production is the
 * inverse of debuggable, and later config changes aren't seen.
 */
package app.abtest;

import app.context.BaseConfig;

public final class AbTestConfig {
	public final String appVersion;
	public final boolean production;
	public final String installationId;
	public final String projectId;
	public final String appKey;
	public final int deviceType;

	public AbTestConfig(BaseConfig config) {
		this.appVersion = config.versionName;
		this.production = !config.debuggable;
		this.installationId = config.buildTag;
		this.projectId = config.backendName;
		this.appKey = config.apiKey;
		this.deviceType = config.flavor;
	}
}
