/*
 * Immutable pixel size used for the camera's picture size and Shutter's decode bound; the values
 * are not checked.
 */
package com.drabedor.android.cameraview;

/**
 * A width and a height in pixels.
 */
public class Size {

	private final int m_iWidth;
	private final int m_iHeight;

	public Size( int width, int height ) {
		m_iWidth = width;
		m_iHeight = height;
	}

	public int getWidth() {
		return m_iWidth;
	}

	public int getHeight() {
		return m_iHeight;
	}

}
