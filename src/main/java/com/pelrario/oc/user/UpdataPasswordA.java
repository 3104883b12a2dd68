package com.pelrario.oc.user;

import com.pelrario.ac.ui.activity.ForgetPwdA;

/**
 * Change password from the settings: the same steps as ForgetPwdA (SMS code for the mobile, then
 * ChangePwdA sets the new password through modifyPassword).
 */
public class UpdataPasswordA extends ForgetPwdA {
}
