/*
 * Static mutable fields shared process-wide, with no synchronization or persistence.
 */
package com.ralleno.threedman.common;

public class GlobalData {
	
	public static int g_iwindowType = 0;
	public static boolean g_bSaveCard = true;
	
	public static int g_iCamera = 0;

}
