/*
 * Stand-in for the phone's camera device, which Robolectric lacks: a shadow of
 * android.hardware.Camera with two lenses, 0 facing back and 1 facing front. takePicture stops the
 * preview and hands back a real JPEG frame of the picture size set in the camera's parameters,
 * later, through the main looper, as a device does.
 */
package phone;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

	@RealObject
	private Camera m_camera;

	@Implementation
	protected static int getNumberOfCameras() {
		// This is always 2 here, whatever the host has. On a device, Camera.getNumberOfCameras
		// reports how many cameras it has.
		return 2;
	}

	@Implementation
	protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
			final Camera.PictureCallback jpeg) {
		stopPreview();
		Camera.Size size = getParameters().getPictureSize();
		Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
		// The frame is always plain gray, where a device returns what the lens sees.
		frame.eraseColor(Color.GRAY);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
		frame.recycle();
		final byte[] data = out.toByteArray();

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (shutter != null) {
					shutter.onShutter();
				}
				if (raw != null) {
					raw.onPictureTaken(null, m_camera);
				}
				if (jpeg != null) {
					jpeg.onPictureTaken(data, m_camera);
				}
			}
		});
	}

}
