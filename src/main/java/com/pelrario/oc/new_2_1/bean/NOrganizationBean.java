package com.pelrario.oc.new_2_1.bean;

/**
 * An office of the organisation picker.
 */
public class NOrganizationBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
