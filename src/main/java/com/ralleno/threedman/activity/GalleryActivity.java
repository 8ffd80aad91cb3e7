/*
 * Shows up to six front and six side photos read from a storage folder, lets the user mark at most
 * two of each group, then deletes the marked files or sends them in a single share intent together
 * with a typed mail address and phone number. init fills the button and image lists in a fixed
 * order, front slots 0–5 then side slots 6–11, and that slot index is shared by m_bChecked,
 * m_bitmaps, m_imvB and the click switch. Startup runs GetDirectory, GetPhotoNames, then
 * ShowPhoto, and DeletePhoto reruns the last two. A file belongs to a group by the first letter of
 * its name, 'f' or 's'.
 */
package com.ralleno.threedman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;
import com.ralleno.threedman.common.PhotoProvider;
import com.drabedor.android.cameraview.PictureMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends Activity implements View.OnClickListener
{
	/**
	 * Mark flag per slot: 0–5 are front photos and 6–11 are side photos.
	 */
	boolean[] m_bChecked = new boolean[12];
	/**
	 * Number of front and side slots currently marked; Check keeps each at two or fewer, and the
	 * send and delete buttons test their sum.
	 */
	int	m_iCntFront = 0, m_iCntSide = 0;
	private EditText m_edtMail;
	private EditText m_edtTele;
	File rootDir;
	/**
	 * Front and side photos found by GetPhotoNames, at most six each; slots at or past these
	 * counts are hidden.
	 */
	int	m_iCntFrontPhoto, m_iCntSidePhoto;
	ArrayList<Button>	m_btnarrCheck = new ArrayList<Button>();
	ArrayList<ImageView> m_imvarrPhoto = new ArrayList<ImageView>();
	/**
	 * Overlay per slot, visible only while that slot is marked.
	 */
	ImageView[] m_imvB = new ImageView[12];
	/**
	 * Thumbnails decoded by ShowPhoto, held so ClearPhoto can recycle them.
	 */
	Bitmap[] m_bitmaps = new Bitmap[12];
	
	/**
	 * Bare file names relative to rootDir, filled in descending sorted order.
	 */
	String[] m_saFrontPhotoName = new String[6];
	String[] m_saSidePhotoName = new String[6];
	
	@Override
	public void onBackPressed()
	{
		// Goes back by starting MainActivity anew and finishing this screen, then frees the
		// thumbnails.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
		ClearPhoto();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		init();

	}

	private void init() {
		// The order of these adds fixes each slot index used everywhere else, so reordering them
		// would send clicks and files to the wrong slots.
		Button b;
		b = (Button) findViewById(R.id.btn_checkfront1);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkfront2);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkfront3);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkfront4);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkfront5);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkfront6);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		
		b = (Button) findViewById(R.id.btn_checkside1);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkside2);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkside3);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkside4);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkside5);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		b = (Button) findViewById(R.id.btn_checkside6);
		b.setOnClickListener(this);
		m_btnarrCheck.add(b);
		
		ImageView iv;
		iv = (ImageView) findViewById(R.id.imv_photofront1);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photofront2);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photofront3);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photofront4);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photofront5);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photofront6);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		
		iv = (ImageView) findViewById(R.id.imv_photoside1);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photoside2);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photoside3);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photoside4);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photoside5);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		iv = (ImageView) findViewById(R.id.imv_photoside6);
		iv.setOnClickListener(this);
		m_imvarrPhoto.add(iv);
		
		// The folder must be resolved before names are read, and names before thumbnails are
		// loaded.
		GetDirectory();
		GetPhotoNames( );
		ShowPhoto();

		
		// Hides check buttons of empty slots; with four front photos, front buttons 4 and 5 are
		// hidden.
		for (int i = m_iCntFrontPhoto; i < 6; i++)
		{
			m_btnarrCheck.get(i).setVisibility(View.INVISIBLE);
		}
		for (int i = m_iCntSidePhoto; i < 6; i++)
		{
			m_btnarrCheck.get(i+6).setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.btn_delete).setOnClickListener(this);	//삭제하기
		findViewById(R.id.btn_mail).setOnClickListener(this);	//주문하기

		// Every overlay starts hidden because nothing is marked yet.
		m_imvB[0] = (ImageView) findViewById(R.id.imv_b1);
		m_imvB[0].setVisibility(View.INVISIBLE);
		m_imvB[1] = (ImageView) findViewById(R.id.imv_b2);
		m_imvB[1].setVisibility(View.INVISIBLE);
		m_imvB[2] = (ImageView) findViewById(R.id.imv_b3);
		m_imvB[2].setVisibility(View.INVISIBLE);
		m_imvB[3] = (ImageView) findViewById(R.id.imv_b4);
		m_imvB[3].setVisibility(View.INVISIBLE);
		m_imvB[4] = (ImageView) findViewById(R.id.imv_b5);
		m_imvB[4].setVisibility(View.INVISIBLE);
		m_imvB[5] = (ImageView) findViewById(R.id.imv_b6);
		m_imvB[5].setVisibility(View.INVISIBLE);
		
		m_imvB[6] = (ImageView) findViewById(R.id.imv_b7);
		m_imvB[6].setVisibility(View.INVISIBLE);
		m_imvB[7] = (ImageView) findViewById(R.id.imv_b8);
		m_imvB[7].setVisibility(View.INVISIBLE);
		m_imvB[8] = (ImageView) findViewById(R.id.imv_b9);
		m_imvB[8].setVisibility(View.INVISIBLE);
		m_imvB[9] = (ImageView) findViewById(R.id.imv_b10);
		m_imvB[9].setVisibility(View.INVISIBLE);
		m_imvB[10] = (ImageView) findViewById(R.id.imv_b11);
		m_imvB[10].setVisibility(View.INVISIBLE);
		m_imvB[11] = (ImageView) findViewById(R.id.imv_b12);
		m_imvB[11].setVisibility(View.INVISIBLE);
		
		
		m_edtMail = (EditText) findViewById(R.id.edt_mail);
		m_edtTele = (EditText) findViewById(R.id.edt_tele);
	}

	private void ShowPhoto() {
		// The size limit is a static setting on the decoder, so it is lowered only while
		// thumbnails load and set to 800 again after both loops.
		PictureMaker.IMAGE_MAX_SIZE = 320; // 사진사이즈 줄임 -> 용량 줄임
		
		//정면사진 보여주기
		for ( int i = 0; i < m_iCntFrontPhoto; i++)
		{
			String path = rootDir.getPath() + File.separator + m_saFrontPhotoName[i];
			// A photo that fails to load is skipped, leaving its view and bitmap slot as they
			// were.
			try	{
				Bitmap bmp = PictureMaker.loadPicture(this, path);
				m_imvarrPhoto.get(i).setImageBitmap( bmp );
				m_bitmaps[i] = bmp;
			}catch( Exception e )	{
			}
		}

		//측면사진 보여주기
		for ( int i = 0; i < m_iCntSidePhoto; i++)
		{
			String path = rootDir.getPath() + File.separator + m_saSidePhotoName[i];
			try	{
				Bitmap bmp = PictureMaker.loadPicture(this, path);
				// Side photo i goes in slot i+6.
				m_imvarrPhoto.get(i+6).setImageBitmap( bmp );
				m_bitmaps[i+6] = bmp;
			}catch( Exception e ) {
			}
		}
		PictureMaker.IMAGE_MAX_SIZE = 800; 
		
		// Slots past the found counts lose both button and image; with two side photos, slots 8–11
		// are hidden.
		for ( int i = m_iCntFrontPhoto; i < 6; i++)	{
			m_btnarrCheck.get(i).setVisibility( View.INVISIBLE );
			m_imvarrPhoto.get(i).setVisibility( View.INVISIBLE );
		}
		for ( int i = m_iCntSidePhoto; i < 6; i++)	{
			m_btnarrCheck.get(i+6).setVisibility( View.INVISIBLE );
			m_imvarrPhoto.get(i+6).setVisibility( View.INVISIBLE );
		}
	}
	/**
	 * Recycles each held thumbnail and then drops the whole array.
	 */
	private void ClearPhoto() {		//사진비움
		int i = 0;
		for ( i = 0; i < 6; i++)	{
			// Taken off its view first, so the closing screen can still draw.
			m_imvarrPhoto.get(i).setImageBitmap(null);
			// The isRecycled check keeps a bitmap that was already recycled from being recycled
			// again.
			if (m_bitmaps[i] != null ) {
				if (!m_bitmaps[i].isRecycled()) {
					m_bitmaps[i].recycle();
				}
			}
			m_bitmaps[i] = null;
		}
		for ( i = 0; i < 6; i++)	{
			m_imvarrPhoto.get(i+6).setImageBitmap(null);
			if (m_bitmaps[i+6] != null ) {
				if (!m_bitmaps[i+6].isRecycled()) {
					m_bitmaps[i+6].recycle();
				}
			}
			m_bitmaps[i+6] = null;
		}

		m_bitmaps = null;
	}
	
	
	public void GetDirectory(){
		// The flag picks a threedman folder on external storage, created if absent, or else the
		// app's private files folder.
		if (GlobalData.g_bSaveCard) {
			//저장장체경로
			rootDir = new File(Environment.getExternalStorageDirectory(), "threedman/");
			  if(!rootDir.exists()) {
				     if (!rootDir.mkdir()){}
			  } 
			
		}
		else
		{
			//스마트폰 내부에 저장될 경로 얻기
			String dirpath = getFilesDir().getPath();
			rootDir = new File( dirpath );
		}
			
	}

	public void GetPhotoNames(  )	 {
		// Counts restart at zero so a rerun after deletion rebuilds both lists from what is on
		// disk now.
		m_iCntFrontPhoto = 0;	m_iCntSidePhoto = 0;
		File[] contents = rootDir.listFiles();
		// null when the folder could not be made or read, which leaves the gallery empty.
		if ( contents == null )
			return;
		// Reverse order sorts the files by path descending, so the six kept per group come first;
		// for f1 to f8, f8 down to f3 are kept.
		Arrays.sort(contents, Collections.reverseOrder());
		for ( int i = 0; i < contents.length; i++ )
		{
			if ( !contents[i].mkdir() )	{
				char firstChar = contents[i].getName().charAt(0);
				if (firstChar == 'f') {
					if (m_iCntFrontPhoto < 6)
						m_saFrontPhotoName[m_iCntFrontPhoto++] = contents[i]
								.getName();
					else {
						// A seventh or later file of a group, in sorted order, is removed from
						// disk rather than just skipped.
						contents[i].delete();
					}
				}
				else if (firstChar == 's') {
					if (m_iCntSidePhoto < 6)
						m_saSidePhotoName[m_iCntSidePhoto++] = contents[i]
								.getName();
					else {
						contents[i].delete();
					}
				}
			}
		}
	}
	
	/**
	 * Removes each marked file and resets its button, overlay and flag, then rereads the folder
	 * and redraws.
	 */
	public void DeletePhoto()
	{
		for ( int i = 0; i < m_iCntFrontPhoto; i++)
		{
			if ( m_bChecked[i] )//삭제할 이미지를 선택하였습니다.
			{
				File f = new File(rootDir, m_saFrontPhotoName[i]);
				f.delete();
				m_btnarrCheck.get(i).setBackgroundResource(R.drawable.btn_check2);
				m_imvB[i].setVisibility( View.INVISIBLE );
				m_bChecked[i] = false;
			}
		}
		for (int i = 0; i < m_iCntSidePhoto; i++) {
			if (m_bChecked[i + 6])// 삭제할 이미지를 선택하였습니다.
			{
				File f = new File(rootDir, m_saSidePhotoName[i]);
				f.delete();
				m_btnarrCheck.get(i + 6).setBackgroundResource(R.drawable.btn_check2);
				m_imvB[i + 6].setVisibility(View.INVISIBLE);
				m_bChecked[i + 6] = false;
			}
		}
		
		// Every flag was cleared in the loops above, so zero counts match them.
		m_iCntFront = 0;
		m_iCntSide = 0;

		// Re-listing shifts the remaining photos into lower slots, which is why every mark had to
		// be cleared first.
		GetPhotoNames( );
		ShowPhoto();
	}
	private void PhotoExpand(int iIdx)
	{
		// A tap on an empty slot does nothing; only a slot below its group's count opens the
		// viewer.
		if ( iIdx < 6 && iIdx >= m_iCntFrontPhoto ){ }//선택한 이미지가 없습니다.
		else if (iIdx >= 6 && (iIdx-6) >= m_iCntSidePhoto ){ } //선택한 이미지가 없습니다.
		else{	showInfoDlg(iIdx);	}
	}
	
	private void Check(int iIdx)
	{
		// Toggles a slot's mark; unmarking always works, while marking is refused once two in the
		// same group are marked, so with front slots 0 and 3 marked a tap on slot 1 is ignored
		// until one is cleared.
		if ( iIdx < 6 )	{
			if ( m_bChecked[iIdx] ) {
				m_btnarrCheck.get(iIdx).setBackgroundResource(R.drawable.btn_check2);
				m_imvB[iIdx].setVisibility( View.INVISIBLE );
				m_iCntFront--;
				m_bChecked[iIdx] = !m_bChecked[iIdx];
			}
			else if ( !m_bChecked[iIdx] && m_iCntFront < 2  )	{
				m_btnarrCheck.get(iIdx).setBackgroundResource(R.drawable.btn_check1);
				m_imvB[iIdx].setVisibility( View.VISIBLE );
				m_iCntFront++;
				m_bChecked[iIdx] = !m_bChecked[iIdx];
			}
		}
		else	{
			if ( m_bChecked[iIdx] )	{
				m_btnarrCheck.get(iIdx).setBackgroundResource(R.drawable.btn_check2);
				m_imvB[iIdx].setVisibility( View.INVISIBLE );
				m_iCntSide--;
				m_bChecked[iIdx] = !m_bChecked[iIdx];
			}
			else if ( !m_bChecked[iIdx] && m_iCntSide < 2  )	{
				m_btnarrCheck.get(iIdx).setBackgroundResource(R.drawable.btn_check1);
				m_imvB[iIdx].setVisibility( View.VISIBLE );
				m_iCntSide++;
				m_bChecked[iIdx] = !m_bChecked[iIdx];
			}
		}
	}


	@Override
	public void onClick(View v)
	{
		// Each id maps to the slot index it was given by its place in init.
		switch (v.getId()) {
		case R.id.imv_photofront1:
			PhotoExpand(0);
			break;
		case R.id.imv_photofront2:
			PhotoExpand(1);
			break;
		case R.id.imv_photofront3:
			PhotoExpand(2);
			break;
		case R.id.btn_checkfront1:
			Check(0);
			break;
		case R.id.btn_checkfront2:
			Check(1);
			break;
		case R.id.btn_checkfront3:
			Check(2);
			break;
			
			
		case R.id.imv_photofront4:
			PhotoExpand(3);
			break;
		case R.id.imv_photofront5:
			PhotoExpand(4);
			break;
		case R.id.imv_photofront6:
			PhotoExpand(5);
			break;
		case R.id.btn_checkfront4:
			Check(3);
			break;
		case R.id.btn_checkfront5:
			Check(4);
			break;
		case R.id.btn_checkfront6:
			Check(5);
			break;

		case R.id.imv_photoside1:
			PhotoExpand(6);
			break;
		case R.id.imv_photoside2:
			PhotoExpand(7);
			break;
		case R.id.imv_photoside3:
			PhotoExpand(8);
			break;
		case R.id.btn_checkside1:
			Check(6);
			break;
		case R.id.btn_checkside2:
			Check(7);
			break;
		case R.id.btn_checkside3:
			Check(8);
			break;
			
			
		case R.id.imv_photoside4:
			PhotoExpand(9);
			break;
		case R.id.imv_photoside5:
			PhotoExpand(10);
			break;
		case R.id.imv_photoside6:
			PhotoExpand(11);
			break;
		case R.id.btn_checkside4:
			Check(9);
			break;
		case R.id.btn_checkside5:
			Check(10);
			break;
		case R.id.btn_checkside6:
			Check(11);
			break;
		
		case R.id.btn_mail:
			String szMessage = null;
			// Sending needs both text fields filled and at least one mark; otherwise an alert
			// names the first thing missing.
			if (!m_edtMail.getText().toString().equals("")
					&& !m_edtTele.getText().toString().equals("")
					&& (m_iCntFront + m_iCntSide) != 0)
			{
				ArrayList<String> sendList = new ArrayList<String>() ;
				
				// Only slots below the found counts are scanned, so a flag on a hidden slot adds
				// no file.
				for (int j = 0; j < m_iCntFrontPhoto; j++)
				{
					if ( m_bChecked[j] )	{
						File f = new File(rootDir, m_saFrontPhotoName[j]);
						sendList.add(f.getPath());
					}
				}
				for (int j = 0; j < m_iCntSidePhoto; j++)	{
					if ( m_bChecked[j+6] )	{
						File f = new File(rootDir, m_saSidePhotoName[j]);
						sendList.add(f.getPath());
					}
				}

					ArrayList<Uri> uris = new ArrayList<Uri>();
					for(String file: sendList)	{
						File fileIn = new File(file);
						 // Private files reach the mail app only through PhotoProvider.
						 Uri u = GlobalData.g_bSaveCard ? Uri.fromFile(fileIn) : PhotoProvider.getUri(fileIn);
						 uris.add(u);
					}
					
					 
					// All chosen photos travel in one multi-attachment intent; the typed address
					// goes in CC and the typed number in a phone extra.
					Intent it = new Intent(Intent.ACTION_SEND_MULTIPLE);
					it.setType("image/png");
					it.putExtra(Intent.EXTRA_EMAIL, new String[] {"orders@photostudio.example"});
					it.putExtra(Intent.EXTRA_CC, new String[] {m_edtMail.getText().toString()});
					it.putExtra(Intent.EXTRA_SUBJECT,"[예시사진관]사진 첨부합니다.");
					it.putExtra(Intent.EXTRA_TEXT,"예시사진관로부터 사진이 접수되었습니다.");
					it.putExtra(Intent.EXTRA_PHONE_NUMBER, m_edtTele.getText().toString());
					it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					startActivity(it);
					
			}
			else if ( m_edtMail.getText().toString().equals("") || m_edtTele.getText().toString().equals("")) {
				szMessage =  "전자우편과 이메일주소를 입력하십시오";
				AlertDialog(szMessage);break;
			}
			else if ( (m_iCntFront + m_iCntSide) == 0) {
				szMessage =  "선택한 이미지가 없습니다.";
				AlertDialog(szMessage);break;
			}
			break;
		case R.id.btn_delete:
			// With nothing marked an alert is shown; otherwise a confirmation dialog is opened
			// with this activity.
			if (	(	m_iCntFront + m_iCntSide	)==0 )
			{
				szMessage =  "선택한 이미지가 없습니다.";
				AlertDialog(szMessage);break;
			}
			else	{
				DeleteDialog delDlg = new DeleteDialog(this);
				delDlg.show( );
			}
			break;

		}
	}
	
	void showInfoDlg(int iIdx) {
		// Turns a slot index into a position within its group, so slot 8 becomes side photo 2.
		int nIdx = iIdx;
		if (nIdx >= 6)
			nIdx = nIdx - 6;
		// Checks the range again, so a call from elsewhere cannot read past the found names.
		if (iIdx >= 6 ? nIdx < m_iCntSidePhoto : nIdx < m_iCntFrontPhoto) {
			String path;
			if (iIdx >= 6) {
				path = rootDir.getPath() + File.separator
						+ m_saSidePhotoName[nIdx];
			} else {
				path = rootDir.getPath() + File.separator
						+ m_saFrontPhotoName[nIdx];
			}

			InfoDialog infoDlg = new InfoDialog(this, path);
			infoDlg.show();
		}
	}	
	
	/**
	 * Shows a notice that the back key cannot cancel; its one button only closes it.
	 */
	private void AlertDialog(String msg){
		TextView tvMsg = new TextView(this);
		tvMsg.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		tvMsg.setTextSize(18);
		tvMsg.setText(msg);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("알 림")
		.setView( tvMsg )
		.setCancelable(false)
		.setPositiveButton("확인", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) {
					
			}
		});
		
		AlertDialog alert = builder.create( );
		// The window exists once the dialog is created, so the dimming behind it is cleared before
		// showing.
		alert.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		alert.show( );
		
	}

	
}
