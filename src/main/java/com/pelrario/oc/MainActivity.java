package com.pelrario.oc;

import com.pelrario.oc.new_2_1.NMainActivity;

/**
 * The home the routing opens for the admin office type and for roles whose page version is not
 * "2.1": the same tabbed home as NMainActivity, which holds every role's tabs (the admin's too).
 */
public class MainActivity extends NMainActivity {
}
