/*
 * Walks the first use of the camera button. MainActivity opens the three-page tutorial. The check
 * button on the last page switches the stored day between today and 0. The shot button on that
 * page opens ShotActivity and finishes the tutorial. A camera press from a fresh MainActivity then
 * goes straight to ShotActivity. setUp calls resetApp before each test.
 */
package com.ralleno.threedman.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralleno.threedman.TestSupport.opened;
import static com.ralleno.threedman.TestSupport.resetApp;
import static com.ralleno.threedman.TestSupport.storedDay;
import static com.ralleno.threedman.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	@Before
	public void setUp() {
		resetApp();
	}

	private View page(TutorialActivity tutorial, int index) {
		// Finds a page by the tag FragmentPagerAdapter gives the pages it creates, built from the
		// pager's view id and the page index. A page that has not been created yet gives null
		// here, and getView then throws.
		return tutorial.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
	}

	@Test
	public void thirdPageStoresTheDayAndLeadsToShooting() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_camera).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());

		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager)tutorial.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.INVISIBLE, page(tutorial, 0).findViewById(R.id.btn_check).getVisibility());

		pager.setCurrentItem(2);
		// Runs the work posted by setCurrentItem, so that page 2 exists and its check button is
		// shown before it is looked up.
		idleMainLooper();
		View check = page(tutorial, 2).findViewById(R.id.btn_check);
		assertEquals(View.VISIBLE, check.getVisibility());
		check.performClick();
		assertEquals(today(), storedDay());
		check.performClick();
		assertEquals(0, storedDay());
		// A third click makes the count odd again, as it was after the first click, before the
		// shot button is pressed and before the later camera press.
		check.performClick();

		page(tutorial, 2).findViewById(R.id.btn_shot).performClick();
		assertEquals(ShotActivity.class.getName(), opened(tutorial));
		assertTrue(tutorial.isFinishing());
		assertEquals(1, GlobalData.g_iwindowType);

		main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_camera).performClick();
		assertEquals(ShotActivity.class.getName(), opened(main));
	}

}
