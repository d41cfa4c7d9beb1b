/*
 * Static settings for the Efun adapter; debugMode decides the sdk.isDebug answer.
 */
package com.vellalio.rulm.efun;

public class EFunSDKConfig {
	public static boolean debugMode=false;			// 调试模式
	public static String appId = "rulm";
	public static String appKey = "12345678";
}
