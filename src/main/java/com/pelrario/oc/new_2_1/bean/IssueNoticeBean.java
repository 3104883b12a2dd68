/*
 * Nests a notice inside a wrapper that carries its status. IssueNoticeBean holds the status and a
 * LevelNotice, and LevelNotice holds the text fields plus a list of LevelFile attachments. Only
 * the nested classes are Serializable, so a LevelNotice can be put into an Intent or Bundle, but
 * the wrapper cannot.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice issued to the office, with its read state.
 */
public class IssueNoticeBean {
    /**
     * The status is kept on the wrapper, not on LevelNotice, so it is not carried along when only
     * the notice is passed on.
     */
    private String status;
    private LevelNotice levelNotice;

    public String getStatus() {
        return status;
    }

    public LevelNotice getLevelNotice() {
        return levelNotice;
    }

    /**
     * The notice: priority, title, text, images and attached files; handed to the detail screen
     * whole, hence Serializable.
     */
    public static class LevelNotice implements Serializable {
        private String id;
        private String title;
        private String content;
        private String priority;
        private String createDate;
        private String image;
        /**
         * Serializing the notice also serializes this list, so each LevelFile must stay
         * Serializable, as it is.
         */
        private List<LevelFile> levelFiles;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPriority() {
            return priority;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getImage() {
            return image;
        }

        public List<LevelFile> getLevelFiles() {
            return levelFiles;
        }

        /**
         * One attachment; fileSize is text, so it is shown as received rather than computed.
         */
        public static class LevelFile implements Serializable {
            private String fileName;
            private String fileSize;
            private String fileUrl;

            public String getFileName() {
                return fileName;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
