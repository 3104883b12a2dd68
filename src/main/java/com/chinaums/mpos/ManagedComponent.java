package com.chinaums.mpos;

import android.content.Context;

/**
 * A part of the plug-in set up when it starts and torn down when a result is returned.
 */
public interface ManagedComponent {

	void init(Context context);

	void destroy();
}
