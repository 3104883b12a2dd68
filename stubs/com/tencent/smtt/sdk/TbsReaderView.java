/*
 * A plain stand-in for the X5 document reader (TbsReaderView of the tbs SDK, a renderer): the served
 * SDK refuses to build its reader, so this class takes its place on the classpath (the rest of X5
 * still comes from the served jar). It renders nothing: it shows the opened file's name and size.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    /** The document types the reader is for. */
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        addView(text);
    }

    /** True when the reader opens files of this extension. */
    public boolean preOpen(String ext, boolean download) {
        return ext != null && TYPES.contains(ext.toLowerCase());
    }

    /** Shows the name and size of the file at "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        text.setText(file.getName() + "（" + file.length() + "字节）");
    }

    public void onStop() {
        text.setText("");
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
