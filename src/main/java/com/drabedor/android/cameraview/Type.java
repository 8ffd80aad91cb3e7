/*
 * Maps each image type to the matching Android bitmap compression format through a switch in
 * toFormat.
 */
package com.drabedor.android.cameraview;

import android.graphics.Bitmap;

public enum Type {

	JPEG,
	PNG,
	;

	public Bitmap.CompressFormat toFormat() {

		Bitmap.CompressFormat result = null;

		switch ( this ) {
		case JPEG:
			result = Bitmap.CompressFormat.JPEG;
			break;
		case PNG:
			result = Bitmap.CompressFormat.PNG;
			break;
		}

		return result;
	}

}
