/*
 * Hosts a ViewPager over three MyFragment pages that are built once, with the activity. Both go
 * and back start another screen and finish this one, so the tutorial never stays on the back
 * stack.
 */
package com.ralleno.threedman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.MyFragment;

/**
 * Three swiped tutorial pages; the last one leads to shooting.
 */
public class TutorialActivity extends FragmentActivity {

	private final Fragment[] m_fragments = {
			MyFragment.newInstance(this, 1),
			MyFragment.newInstance(this, 2),
			MyFragment.newInstance(this, 3) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);

		ViewPager pager = (ViewPager)findViewById(R.id.viewpager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions 0 to 2 return the pages numbered 1 to 3; the same instances are handed
				// out each time.
				return m_fragments[position];
			}

			@Override
			public int getCount() {
				return m_fragments.length;
			}
		});
	}

	/**
	 * Called by the last page's shot button.
	 */
	public void go() {
		Intent intent = new Intent(this, ShotActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back returns to MainActivity instead of the previous screen.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
