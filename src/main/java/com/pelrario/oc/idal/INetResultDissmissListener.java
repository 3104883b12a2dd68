/*
 * A one-method callback that hands its implementer a boolean saying whether to dismiss.
 */
package com.pelrario.oc.idal;

public interface INetResultDissmissListener {
    void dissmiss(boolean needDismiss);
}
