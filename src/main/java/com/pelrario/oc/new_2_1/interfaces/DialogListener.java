/*
 * Callback that receives a Dialog and a boolean flag when complete is called.
 */
package com.pelrario.oc.new_2_1.interfaces;

import android.app.Dialog;

public interface DialogListener {
    void complete(Dialog dialog, boolean isOperation);
}
