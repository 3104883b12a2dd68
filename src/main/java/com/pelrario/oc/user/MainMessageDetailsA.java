package com.pelrario.oc.user;

import com.pelrario.oc.outlets.NewMessageSelectActivity;

/**
 * An unread message once read: NewMessageNoticeOne passes the same "content" and "date" extras as
 * to NewMessageSelectActivity, which shows them.
 */
public class MainMessageDetailsA extends NewMessageSelectActivity {
}
