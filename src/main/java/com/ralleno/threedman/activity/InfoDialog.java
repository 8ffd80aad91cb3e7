/*
 * Shows one photo, decoded from a file path, in a dialog with no title, and recycles that bitmap
 * when the dialog is closed by its exit image or by the back key.
 */
package com.ralleno.threedman.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ralleno.threedman.R;
import com.drabedor.android.cameraview.PictureMaker;

public class InfoDialog extends Dialog implements View.OnClickListener {
	Bitmap		m_bitmap;
	public InfoDialog(Context context, String strFileName) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_info);
		

		ImageView imvExit = (ImageView)findViewById( R.id.imv_dlg_exit );
		imvExit.setOnClickListener( this );

		ImageView imvPhoto = (ImageView) findViewById(R.id.imv_dlg_photo);
		
		// Decoded at the decoder's current size limit, which GalleryActivity leaves at 800.
		m_bitmap = PictureMaker.loadPicture(getContext(), strFileName);
		
		imvPhoto.setImageBitmap( m_bitmap );
		
	
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.imv_dlg_exit:	
			if (m_bitmap != null) {
				if (!m_bitmap.isRecycled()) {
					m_bitmap.recycle();
				}
			}
			dismiss();	
			break;
		}
	}
	@Override
	public void onBackPressed()
	{
		// The superclass handles the back key first, then the bitmap is freed.
		super.onBackPressed();
		if (m_bitmap != null) {
			if (!m_bitmap.isRecycled()) {
				m_bitmap.recycle();
			}
		}
	}
}
