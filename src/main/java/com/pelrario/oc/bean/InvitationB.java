/*
 * Models a page of received invitations: each row holds the office name, the text and a nested
 * invitation record with its id and state. The state is the only value with a setter, so callers
 * update a row in place.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The invitations the user received, one page at a time.
 */
public class InvitationB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Primitive int, so it reads 0 when nothing filled it.
         */
        private int next;

        public List<ListBean> getList() {
            return list;
        }

        public int getNext() {
            return next;
        }

        public static class ListBean {
            private String officeName;
            private String content;
            private AcOfficeInvitationBean acOfficeInvitation;

            public String getOfficeName() {
                return officeName;
            }

            public String getContent() {
                return content;
            }

            public AcOfficeInvitationBean getAcOfficeInvitation() {
                return acOfficeInvitation;
            }

            /**
             * The invitation: invitationStat 0 open, 1 agreed, 2 refused.
             */
            public static class AcOfficeInvitationBean {
                private String id;
                /**
                 * Primitive int, so a row whose state was never filled reads 0, which the type's
                 * rule counts as open; setInvitationStat lets a caller mark the row agreed or
                 * refused without reloading the page.
                 */
                private int invitationStat;

                public String getId() {
                    return id;
                }

                public int getInvitationStat() {
                    return invitationStat;
                }

                public void setInvitationStat(int invitationStat) {
                    this.invitationStat = invitationStat;
                }
            }
        }
    }
}
