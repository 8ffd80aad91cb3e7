/*
 * Robolectric tests of the size bound in PictureMaker.loadPicture and of its null result for
 * unreadable files.
 */
package com.drabedor.android.cameraview;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import static com.ralleno.threedman.TestSupport.photo;
import static com.ralleno.threedman.TestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PictureMakerTest {

	@Before
	public void setUp() {
		// IMAGE_MAX_SIZE is static; resetting it to 800 keeps the 320 set below from leaking into
		// other tests.
		resetApp();
	}

	private Bitmap load(File file) {
		return PictureMaker.loadPicture(RuntimeEnvironment.getApplication(), file.getPath());
	}

	@Test
	public void loadedSidesStayWithinTheMaximumAndNoSmallerThanNeeded() throws Exception {
		assertEquals(800, load(photo("exact.jpg", 800, 600)).getWidth());

		// 1601 needs scale 4, since it is 801 at scale 2; the loaded width must still be over 400.
		Bitmap odd = load(photo("odd.jpg", 1601, 900));
		assertTrue(odd.getWidth() + "", odd.getWidth() <= 800 && odd.getWidth() > 400);

		PictureMaker.IMAGE_MAX_SIZE = 320;
		// At 320, the 1600 height passes 800 and 400 before it fits at scale 8, as 1600/8 is 200.
		Bitmap tall = load(photo("tall.jpg", 900, 1600));
		assertEquals(200, tall.getHeight());
	}

	@Test
	public void fileThatIsNoPictureLoadsAsNull() throws Exception {
		File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.jpg");
		try (FileWriter writer = new FileWriter(text)) {
			writer.write("not a picture");
		}
		assertNull(load(text));
		// A file that doesn't exist also loads as null.
		assertNull(load(new File(text.getParent(), "missing.jpg")));
	}

}
