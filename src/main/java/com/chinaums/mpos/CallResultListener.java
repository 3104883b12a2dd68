/*
 * Callback receiving a call's result Bundle, forwarded to the caller's listener.
 */
package com.chinaums.mpos;

import android.os.Bundle;

public interface CallResultListener {

	void onCallResult(Bundle bundle);
}
