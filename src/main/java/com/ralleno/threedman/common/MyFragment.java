/*
 * Shows one page of a tutorial, choosing its background and buttons from the page number passed to
 * newInstance. Every view creation flags the tutorial as shown in the private "preffile"
 * preferences. On page 3, a check button toggles a saved day stamp (year * 1000 + day of year,
 * under "day"), and the checked look is restored when that stamp equals today. The shot button
 * calls go() on the activity kept in a static field, so newInstance must run before a click.
 */
package com.ralleno.threedman.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralleno.threedman.R;
import com.ralleno.threedman.activity.TutorialActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyFragment extends Fragment {
  public final static String EXTRA_MESSAGE = "EXTRA_MESSAGE";
  private Context con;
  /**
   * Tracks whether the check button shows as checked; flipped on each click and set on page 3 when
   * today is saved.
   */
  boolean m_bChecked = false;
  /**
   * Static, so shared by every instance; each newInstance call replaces it.
   */
  static TutorialActivity tutorial;
  Button m_btnCheck;
  ImageButton m_ibShot;
  
  /**
   * Stores the page number in the arguments bundle, which the framework keeps when it recreates
   * the fragment, unlike the static activity.
   */
  public static final MyFragment newInstance(TutorialActivity _activity, int message){   
	  tutorial = _activity;
	  MyFragment f = new MyFragment();   
    Bundle bdl = new Bundle(1);   
    bdl.putInt(EXTRA_MESSAGE, message);   
    f.setArguments(bdl);   
    return f; 
  }

	@Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only 1, 2 and 3 change the layout; any other value leaves the inflated defaults.
    int message = getArguments().getInt(EXTRA_MESSAGE);
    
    View v = inflater.inflate(R.layout.myfragment_layout, container, false);
    con = v.getContext();
    

    LinearLayout m_llyBackgruond = (LinearLayout)v.findViewById(R.id.lly_tutorialbackgruond); // 背景
    
    m_btnCheck = (Button)v.findViewById(R.id.btn_check);
    m_ibShot = (ImageButton)v.findViewById(R.id.btn_shot);
    m_btnCheck.setOnClickListener(btnClickListener);
    m_ibShot.setOnClickListener(btnClickListener);

    SharedPreferences pref = getActivity().getSharedPreferences("preffile", Activity.MODE_PRIVATE);
	  SharedPreferences.Editor edit = pref.edit();
	  edit.putBoolean("tutorial_show", true);
	  edit.commit();
    switch(message)
    {
    case 1:
    	m_btnCheck.setVisibility(View.INVISIBLE);
    	m_ibShot.setVisibility(View.INVISIBLE);
    	m_llyBackgruond.setBackgroundResource(R.drawable.img_tutorial1);
    	break;
    case 2:
    	m_btnCheck.setVisibility(View.INVISIBLE);
    	m_ibShot.setVisibility(View.INVISIBLE);
    	m_llyBackgruond.setBackgroundResource(R.drawable.img_tutorial2);
    	break;
    case 3:
    	m_btnCheck.setVisibility(View.VISIBLE);
    	m_ibShot.setVisibility(View.VISIBLE);
    	// Restore the checked look only if the saved day is today.
    	if(CheckedDay() == true)
    	{
    		m_bChecked = true;
    		m_btnCheck.setBackgroundResource(R.drawable.btn_checked);
    	}
    	m_llyBackgruond.setBackgroundResource(R.drawable.img_tutorial3);
    	break;
    default:
    	break;
    }

    return v;
  }
  
	View.OnClickListener btnClickListener = new View.OnClickListener() {
	  public void onClick(View v) {

	    switch (v.getId()) {
      case R.id.btn_shot:
      	tutorial.go();
      	break;
      case R.id.btn_check:
      	// Flips the flag first, then persists today's stamp or clears it to match the new look.
      	m_bChecked = !m_bChecked;
      	
      	if(m_bChecked == true)
      	{
      		m_btnCheck.setBackgroundResource(R.drawable.btn_checked);
      		SaveDateOfToday();
      	}
      	else
      	{
      		m_btnCheck.setBackgroundResource(R.drawable.btn_unchecked);
      		ClearDateOfToday();
      	}
	      break;
	    default:
	    	break;
	    }

	  }

		public void UpdateCheckButton() {
		}
	};


	/**
	 * Compares year * 1000 + day of year; the default 0 never matches because days start at 1.
	 */
	private boolean CheckedDay() {
		GregorianCalendar cal = new GregorianCalendar();
		
		// Day of year never exceeds 366, so each day gets a distinct value; day 45 of year Y gives
		// Y * 1000 + 45.
		int abDay = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
	  SharedPreferences pref = getActivity().getSharedPreferences("preffile", Activity.MODE_PRIVATE);
		int savedDay = pref.getInt("day", 0);
		if( savedDay == abDay)
			return true;
		else
		  return false;
	}

	private void SaveDateOfToday() {
		GregorianCalendar cal = new GregorianCalendar();
		
		// Must use the same encoding as CheckedDay or a saved check would never be restored.
		int abDay = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
		
	  SharedPreferences pref = getActivity().getSharedPreferences("preffile", Activity.MODE_PRIVATE);
	  SharedPreferences.Editor edit = pref.edit();
	  edit.putInt("day", abDay);
	  edit.commit();
	}

	private void ClearDateOfToday() {
	  SharedPreferences pref = getActivity().getSharedPreferences("preffile", Activity.MODE_PRIVATE);
	  SharedPreferences.Editor edit = pref.edit();
	  // Writes 0 rather than removing the key; CheckedDay treats both the same.
	  edit.putInt("day", 0);
	  edit.commit();
	}

}
