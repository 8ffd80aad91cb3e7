/*
 * A surface view that owns one android.hardware.Camera while its surface lives: surfaceCreated
 * opens the selected lens and starts the preview on this surface, and surfaceDestroyed stops and
 * releases it. switchCamera and takePicture act on the same m_camera field, which is null whenever
 * no lens is open.
 */
package com.drabedor.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview. The lens is opened while the surface exists and released when it goes.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	private Camera m_camera;
	// 0 is the back lens, as GlobalData.g_iCamera 0 means.
	private int m_iCameraId = 0;

	public CameraView( Context context ) {
		super( context );
		getHolder().addCallback( this );
		getHolder().setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
	}

	@Override
	public void surfaceCreated( SurfaceHolder holder ) {
		openCamera();
	}

	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
	}

	@Override
	public void surfaceDestroyed( SurfaceHolder holder ) {
		releaseCamera();
	}

	/**
	 * Moves the preview to the next lens, back and front in turn.
	 */
	public void switchCamera() {
		// Cycles through every lens index: with two lenses, 0 goes to 1 and 1 back to 0. With no
		// surface the index is only remembered, and the next surfaceCreated opens that lens.
		m_iCameraId = ( m_iCameraId + 1 ) % Camera.getNumberOfCameras();
		if ( m_camera != null ) {
			releaseCamera();
			openCamera();
		}
	}

	/**
	 * Asks the open lens for a picture of the given size; false when no lens is open.
	 */
	boolean takePicture( Size size, Camera.PictureCallback callback ) {
		if ( m_camera == null ) {
			return false;
		}
		if ( size != null ) {
			// Applies the size before the capture; setParameters can throw RuntimeException, which
			// Shutter.exec catches.
			Camera.Parameters parameters = m_camera.getParameters();
			parameters.setPictureSize( size.getWidth(), size.getHeight() );
			m_camera.setParameters( parameters );
		}
		m_camera.takePicture( null, null, callback );
		return true;
	}

	private void openCamera() {
		try {
			m_camera = Camera.open( m_iCameraId );
			// The screen is portrait and the lenses are mounted sideways.
			m_camera.setDisplayOrientation( 90 );
			m_camera.setPreviewDisplay( getHolder() );
			m_camera.startPreview();
		} catch ( IOException | RuntimeException e ) {
			// Any failure leaves m_camera null, so takePicture then answers false.
			releaseCamera();
		}
	}

	private void releaseCamera() {
		if ( m_camera != null ) {
			m_camera.stopPreview();
			m_camera.release();
			m_camera = null;
		}
	}

}
