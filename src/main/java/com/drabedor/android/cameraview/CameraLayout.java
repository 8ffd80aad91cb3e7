/*
 * A frame layout, inflatable from XML through its attribute constructor, that builds its own
 * CameraView filling it whole and hands it out for a Shutter.
 */
package com.drabedor.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout view that holds the camera preview.
 */
public class CameraLayout extends FrameLayout {

	private final CameraView m_cameraView;

	public CameraLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
		m_cameraView = new CameraView( context );
		addView( m_cameraView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	}

	public CameraView getCameraView() {
		return m_cameraView;
	}

}
