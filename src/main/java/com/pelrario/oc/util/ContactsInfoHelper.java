/*
 * Loads each phone number in the device address book off the main thread and hands the result to a
 * GetDataSourceCallback. getInstance lazily creates one shared helper. getContactList queries the
 * Phone table on a background thread through ThreadCommonUtils and builds a ContactsInfo per row.
 * It then posts back through runonuiThread, choosing onLoaded or onDataNotAvailable by whether any
 * row was read.
 */
package com.pelrario.oc.util;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's address book: each number with its contact's name and photo.
 */
public class ContactsInfoHelper implements BaseDataSource {
    private static ContactsInfoHelper instance;

    public static synchronized ContactsInfoHelper getInstance() {
        if (instance == null) {
            instance = new ContactsInfoHelper();
        }
        return instance;
    }

    /**
     * Reads the contacts in the background; the callback runs on the main thread.
     */
    public void getContactList(final GetDataSourceCallback<List<ContactsInfo>> callback) {
        ThreadCommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final List<ContactsInfo> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // No selection and no sort order, so all phone rows come back; a contact with
                    // two numbers yields two entries.
                    cursor = MyApplication.mContext.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                            null, null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        // Indexes 0, 1 and 2 follow the projection order above (name, number,
                        // photo URI); reordering the projection means changing these too.
                        list.add(new ContactsInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                ThreadCommonUtils.runonuiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()) {
                            callback.onDataNotAvailable();
                        } else {
                            callback.onLoaded(list);
                        }
                    }
                });
            }
        });
    }
}
