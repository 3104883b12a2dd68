/*
 * Holds the list of banks for opening an account, each given only by its label, next to the
 * reply's code and msg.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The banks an account can be opened at.
 */
public class OpenAccountBank {
    private String code;
    private String msg;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
