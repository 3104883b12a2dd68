/*
 * Specializes MySpinerAdapter for String items, passing only the context to it.
 */
package com.pelrario.oc.adapter;

import android.content.Context;

public class NormalSpinerAdapter extends MySpinerAdapter<String> {

	public NormalSpinerAdapter(Context context) {
		super(context);
	}

}
