// Stand-in for Google's mobile ads AdRequest, which no registry here serves: a request with no
// targeting; test devices are accepted and not used.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		/**
		 * The device is ignored; the SDK serves it test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
