/*
 * Callbacks through which Shutter reports whether a capture was saved.
 */
package com.drabedor.android.cameraview;

/**
 * Called by Shutter on the main thread once the picture is saved, or once it could not be.
 */
public interface AfterShutterListener {

	void afterShutter();

	void captureFailed();

}
