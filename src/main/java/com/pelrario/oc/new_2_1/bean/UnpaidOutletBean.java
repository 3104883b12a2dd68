/*
 * Stores one outlet's id, name, window number and unpaid amount as text, with plain accessors and
 * no validation.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class UnpaidOutletBean implements Serializable{

    private String agentOfficeId;//	代售点代码
    private String agentOfficeName;//	代售点名称
    /**
     * The unpaid amount stays text, so "0.00" and "0" are different strings although they are
     * equal as numbers; parse it before testing for zero.
     */
    private String unpaidAmt;//	未支付金额
    private String winNumber;//	窗口号

    public String getAgentOfficeId() {
        return agentOfficeId;
    }

    public void setAgentOfficeId(String agentOfficeId) {
        this.agentOfficeId = agentOfficeId;
    }

    public String getAgentOfficeName() {
        return agentOfficeName;
    }

    public void setAgentOfficeName(String agentOfficeName) {
        this.agentOfficeName = agentOfficeName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(String unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }
}
