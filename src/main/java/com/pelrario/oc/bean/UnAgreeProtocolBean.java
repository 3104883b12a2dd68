package com.pelrario.oc.bean;

import java.util.List;

/**
 * The protocols the user has not yet agreed to: the user's, the office's and the
 * supplementary-information ones.
 */
public class UnAgreeProtocolBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArrUserBean> arrUser;
        private List<ArrUserBean> arrOffice;
        private List<ArrUserBean> arrSupplementInfo;

        public List<ArrUserBean> getArrUser() {
            return arrUser;
        }

        public List<ArrUserBean> getArrOffice() {
            return arrOffice;
        }

        public List<ArrUserBean> getArrSupplementInfo() {
            return arrSupplementInfo;
        }

        /**
         * One protocol: its id, title and page; checkState is ticked on the client.
         */
        public static class ArrUserBean {
            private String id;
            private String name;
            private String url;
            private boolean checkState;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public boolean isCheckState() {
                return checkState;
            }

            public void setCheckState(boolean checkState) {
                this.checkState = checkState;
            }
        }

        /**
         * One office protocol: its id, title and page; checkState is ticked on the client.
         */
        public static class ArrOfficeBean {
            private String id;
            private String name;
            private String url;
            private boolean checkState;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public boolean isCheckState() {
                return checkState;
            }

            public void setCheckState(boolean checkState) {
                this.checkState = checkState;
            }
        }
    }
}
