/*
 * Stand-in for the data submit service's callback (see FsSdkBasic).
 */
package com.skymobi.freesky.basic;

public interface IDataSubmitCb {
	/**
	 * 0 when the submission was stored, another code when it was not.
	 */
	void submitResult(int flag);
}
