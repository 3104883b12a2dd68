package com.pelrario.oc.bean;

import java.io.File;

/**
 * A picked file and its name, whose ending tells a PDF from a picture.
 */
public class FileB {
    public File netFile;
    private String extensionName;

    public FileB(File netFile, String extensionName) {
        this.netFile = netFile;
        this.extensionName = extensionName;
    }

    public String getExtensionName() {
        return extensionName;
    }
}
