/*
 * Settings that Shutter reads on each capture; the public setters are for callers, and the package
 * getters are read by Shutter.
 */
package com.drabedor.android.cameraview;

/**
 * How Shutter takes and saves a picture.
 */
public class Options {

	/**
	 * Defaults: scale 1 and no picture size mean the frame is decoded at full size, then written
	 * as JPEG at quality 100.
	 */
	private int m_iCalculateScale = 1;
	private Size m_pictureSize;
	private Type m_pictureType = Type.JPEG;
	private int m_iQuality = 100;

	/**
	 * The largest power-of-two step by which Shutter may shrink the camera's frame while decoding
	 * it, and only while the result still covers the picture size; 1 never shrinks it.
	 */
	public void setCalculateScale( int scale ) {
		m_iCalculateScale = scale;
	}

	/**
	 * The picture size asked of the camera; null keeps the camera's own.
	 */
	public void setPictureSize( Size size ) {
		m_pictureSize = size;
	}

	public void setPictureType( Type type ) {
		m_pictureType = type;
	}

	/**
	 * The compression quality, 0 to 100, that the file is written with.
	 */
	public void setQuality( int quality ) {
		m_iQuality = quality;
	}

	int getCalculateScale() {
		return m_iCalculateScale;
	}

	Size getPictureSize() {
		return m_pictureSize;
	}

	Type getPictureType() {
		return m_pictureType;
	}

	int getQuality() {
		return m_iQuality;
	}

}
