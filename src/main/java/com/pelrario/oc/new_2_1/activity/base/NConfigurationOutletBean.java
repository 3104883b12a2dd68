package com.pelrario.oc.new_2_1.activity.base;

import java.io.Serializable;

/**
 * An outlet that can be linked to a fee configuration; handed to the detail screen whole,
 * hence Serializable.
 */
public class NConfigurationOutletBean implements Serializable {
    private String id;
    private String name;
    private String winNumber;
    private String parentName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getParentName() {
        return parentName;
    }
}
