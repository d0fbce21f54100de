/*
 * Holds two package-level banner ad unit ID strings, the second named as the test one.
 */
package com.dalrira.pickcard_korean;

public class names {
	static final String banner_ad_unit_id="YOUR_BANNER_AD_UNIT_ID";
	static final String test_banner_ad_unit_id="ca-app-pub-3940256099942544/1033173712";
}
