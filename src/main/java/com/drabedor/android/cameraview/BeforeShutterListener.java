/*
 * A hook that Shutter's exec calls synchronously, before it asks the camera for a picture.
 */
package com.drabedor.android.cameraview;

/**
 * Called by Shutter just before the picture is taken.
 */
public interface BeforeShutterListener {

	void beforeShutter();

}
