/*
 * Static helpers that decode an image file small enough to display and remove a file; the size
 * bound is one process-wide static field.
 */
package com.drabedor.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads saved pictures at a bounded size, and deletes them.
 */
public class PictureMaker {

	/**
	 * No side of a loaded picture exceeds this many pixels.
	 */
	public static int IMAGE_MAX_SIZE = 800;

	/**
	 * Decodes the file, halved as often as it takes to bring both sides within IMAGE_MAX_SIZE;
	 * null when the file can't be decoded.
	 */
	public static Bitmap loadPicture( Context context, String path ) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( path, options );

		int scale = 1;
		// Rounds up, because a decode at a given scale can keep ceil(side/scale) pixels. A
		// 1601-wide file gives 801 at scale 2, so scale goes to 4; an exact 800 stays at 1. An
		// undecodable file reports negative sides, so the loop ends at 1.
		while ( ( Math.max( options.outWidth, options.outHeight ) + scale - 1 ) / scale > IMAGE_MAX_SIZE ) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile( path, options );
	}

	public static void delete( String path ) {
		new File( path ).delete();
	}

}
