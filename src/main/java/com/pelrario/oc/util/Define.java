package com.pelrario.oc.util;

/**
 * State shared by the organisation screens.
 */
public class Define {
    /** How many sub-team screens are open on top of each other (1 is the first level). */
    public static int office_code = 1;
    /** 1 once a sub-team was removed, so the screen below reloads. */
    public static int removeSubOffice = 0;
}
