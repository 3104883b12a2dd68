package com.pelrario.oc.user;

import com.pelrario.oc.outlets.NewMessageNoticeOne;

/**
 * The home's bell: the message centre (NewMessageNoticeOne), opened for a result so the home can
 * refresh its unread count when it closes.
 */
public class Message2A extends NewMessageNoticeOne {
}
