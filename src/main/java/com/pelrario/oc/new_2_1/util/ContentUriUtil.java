/*
 * Turns a Uri from a picker into a file path. It tries, in order, a file: Uri, a document Uri of
 * the external-storage, downloads or media providers, and then a generic content: Uri. Wherever a
 * provider is involved it queries the _data column through getDataColumn, which returns null on
 * any failure. getImageStreamFromExternal goes the other way, from a path to a file: Uri.
 */
package com.pelrario.oc.new_2_1.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * File paths and Uris of picked documents and pictures.
 */
public class ContentUriUtil {

    /**
     * The file path of a picked document: a file: Uri, a content: Uri with a data column, or a
     * document of external storage, downloads or media; null when none is known.
     */
    public static String getPath(Context context, Uri uri) {
        // A file: Uri already carries the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are checked before plain content: ones because they are content: Uris too,
        // and would otherwise go straight to a _data query on the document provider.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:rest, so "image:42" splits into "image" and "42". An
            // id without a colon gives a one-element array.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume maps to a path: "primary:DCIM/a.jpg" becomes the storage
                // root plus "/DCIM/a.jpg". Other volumes, and ids without a colon, give null.
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A raw: id carries the path after its four-character prefix, so
                // "raw:/sdcard/Download/x.pdf" yields "/sdcard/Download/x.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                long id;
                try {
                    // A numeric id is looked up in the public downloads table. A non-numeric id
                    // falls back to querying the Uri itself.
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return getDataColumn(context, uri, null, null);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            }
            // The first part picks the media table, and any type other than image, video or audio
            // uses the general files table. The second part is matched as _id.
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external");
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Asks only for _data. A provider without that column throws, and the catch turns that
            // into null.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The Uri of a picture file on the device.
     */
    public static Uri getImageStreamFromExternal(String imagePath) {
        return Uri.fromFile(new File(imagePath));
    }
}
