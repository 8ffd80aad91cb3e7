/*
 * Maps each content URI to a file by its last path segment under getFilesDir. It answers only what
 * an attachment reader needs: a read-only descriptor, a fixed JPEG type and one name-and-size row.
 * getUri builds the URI from the file's name alone, so only files directly in the files dir
 * round-trip.
 */
package com.ralleno.threedman.common;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the photos in the app's private files dir read-only as
 * content://com.ralleno.threedman.photos/<file name>, so that the mail app of an order can read
 * its attachments. The provider is not exported: only an app granted a photo's URI reads it.
 */
public class PhotoProvider extends ContentProvider {

	public static final String AUTHORITY = "com.ralleno.threedman.photos";

	public static Uri getUri( File photo ) {
		return new Uri.Builder().scheme( ContentResolver.SCHEME_CONTENT ).authority( AUTHORITY )
				.appendPath( photo.getName() ).build();
	}

	private File getFile( Uri uri ) {
		return new File( getContext().getFilesDir(), uri.getLastPathSegment() );
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile( Uri uri, String mode ) throws FileNotFoundException {
		// The requested mode is ignored, so writing through this URI is never possible; a missing
		// file throws FileNotFoundException.
		return ParcelFileDescriptor.open( getFile( uri ), ParcelFileDescriptor.MODE_READ_ONLY );
	}

	@Override
	public String getType( Uri uri ) {
		return "image/jpeg";
	}

	/**
	 * The name and size that a mail app shows for an attachment.
	 */
	@Override
	public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
		File photo = getFile( uri );
		MatrixCursor cursor = new MatrixCursor( new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE } );
		// Projection, selection and sort order are ignored; a missing file gives a length of 0.
		cursor.addRow( new Object[] { photo.getName(), photo.length() } );
		return cursor;
	}

	@Override
	public Uri insert( Uri uri, ContentValues values ) {
		// Inserting, deleting and updating all throw, so the served data changes only on disk.
		throw new UnsupportedOperationException( "read-only" );
	}

	@Override
	public int delete( Uri uri, String selection, String[] selectionArgs ) {
		throw new UnsupportedOperationException( "read-only" );
	}

	@Override
	public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
		throw new UnsupportedOperationException( "read-only" );
	}

}
