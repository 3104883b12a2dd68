/*
 * Stand-in for the lwkandroid ImagePicker library (no registry here serves it): how many images a
 * pick returns.
 */
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    SINGLE
}
