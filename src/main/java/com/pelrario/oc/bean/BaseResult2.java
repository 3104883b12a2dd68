package com.pelrario.oc.bean;

import java.util.List;
import java.util.Map;

/**
 * A reply whose data is a list of name/url rows (the registration protocols).
 */
public class BaseResult2 {
    private String code;
    private List<Map<String, String>> data;

    public String getCode() {
        return code;
    }

    public List<Map<String, String>> getData() {
        return data;
    }
}
