/*
 * Runs one capture: exec tells the before listener, then asks the CameraView for a picture at the
 * options' size. The camera's callback restarts the preview, decodes and writes the frame, and
 * reports the outcome to the after listener. Options are read afresh at each capture, and a
 * capture that can't start is reported as failed from a Runnable on the main looper.
 */
package com.drabedor.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture through a CameraView and writes it to a file in the options' type and quality.
 */
public class Shutter {

	private final CameraView m_cameraView;
	private final Options m_options;
	private final Handler m_handler;
	private BeforeShutterListener m_beforeShutterListener;
	private AfterShutterListener m_afterShutterListener;

	public Shutter( CameraView cameraView, Context context, Options options ) {
		m_cameraView = cameraView;
		m_options = options;
		// Bound to the main looper; it carries only the failure report when the view can't
		// capture.
		m_handler = new Handler( context.getMainLooper() );
	}

	public void setBeforeShutterListener( BeforeShutterListener listener ) {
		m_beforeShutterListener = listener;
	}

	public void setAfterShutterListener( AfterShutterListener listener ) {
		m_afterShutterListener = listener;
	}

	/**
	 * Takes the picture and saves it at path. The after-shutter listener always hears back later on
	 * the main thread, never from inside this call.
	 */
	public void exec( final String path ) {
		if ( m_beforeShutterListener != null ) {
			m_beforeShutterListener.beforeShutter();
		}

		Camera.PictureCallback callback = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken( byte[] data, Camera camera ) {
				// A lens stops its preview for the capture.
				camera.startPreview();
				report( save( data, path ) );
			}
		};

		boolean taken;
		try {
			// Parameter or capture errors from the camera throw RuntimeException; they count as
			// not taken.
			taken = m_cameraView.takePicture( m_options.getPictureSize(), callback );
		} catch ( RuntimeException e ) {
			taken = false;
		}
		if ( !taken ) {
			m_handler.post( new Runnable() {
				@Override
				public void run() {
					report( false );
				}
			} );
		}
	}

	private void report( boolean saved ) {
		// With no listener the outcome is dropped; a written file stays.
		if ( m_afterShutterListener == null ) {
			return;
		}
		if ( saved ) {
			m_afterShutterListener.afterShutter();
		} else {
			m_afterShutterListener.captureFailed();
		}
	}

	/**
	 * Writes the frame to path; on any failure no file is left.
	 */
	private boolean save( byte[] data, String path ) {
		Bitmap bitmap = decode( data );
		if ( bitmap == null ) {
			return false;
		}

		boolean written = false;
		try {
			// A missing parent, or a parent that is a file, throws IOException here and counts as
			// not written.
			FileOutputStream fos = new FileOutputStream( path );
			try {
				written = bitmap.compress( m_options.getPictureType().toFormat(), m_options.getQuality(), fos );
			} finally {
				fos.close();
			}
		} catch ( IOException e ) {
			written = false;
		}
		bitmap.recycle();

		if ( !written ) {
			// Removes a partial file; deleting a path that was never created does nothing.
			PictureMaker.delete( path );
		}
		return written;
	}

	/**
	 * Decodes the frame, shrunk by powers of two up to the calculate scale while it still covers
	 * the picture size; null when the data is no picture.
	 */
	private Bitmap decode( byte[] data ) {
		if ( data == null || data.length == 0 ) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray( data, 0, data.length, options );

		Size size = m_options.getPictureSize();
		int scale = 1;
		// Halves only while one more halving stays within the calculate scale and both halved
		// sides still reach the picture size. For example, a 3200×2400 frame with size 1600×1200
		// and calculate scale 4 gives scale 2, since 800 is below 1600.
		while ( size != null && scale * 2 <= m_options.getCalculateScale()
				&& options.outWidth / ( scale * 2 ) >= size.getWidth()
				&& options.outHeight / ( scale * 2 ) >= size.getHeight() ) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeByteArray( data, 0, data.length, options );
	}

}
