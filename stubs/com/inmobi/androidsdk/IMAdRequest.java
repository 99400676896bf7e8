// Stand-in for the InMobi ad request (its error codes only).
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode { NETWORK_ERROR }
}
