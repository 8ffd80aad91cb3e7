/*
 * Stand-in for the phone's preview surface: Robolectric never creates a SurfaceView's surface, so
 * this shadow tells the holder's callbacks that it was created (and sized) when the view is
 * attached to its window, and destroyed when it is detached, as a phone does.
 */
package phone;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowSurfaceView {

	@RealObject
	private SurfaceView m_view;

	@Implementation
	protected void onAttachedToWindow() {
		FakeSurfaceHolder holder = getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		// This always reports OPAQUE and the view's size at attach time, where a device reports
		// the surface's own format and size.
		holder.emitSurfaceChanged(PixelFormat.OPAQUE, m_view.getWidth(), m_view.getHeight());
	}

	@Implementation
	protected void onDetachedFromWindow() {
		FakeSurfaceHolder holder = getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceDestroyed(holder);
		}
	}

}
