package com.pelrario.oc.bean;

/**
 * Whether the service fee and the card-payment (epos) entry are switched on.
 */
public class ServiceFeeIsShowB {
    private ServiceFeeIsShowBean data;

    public ServiceFeeIsShowBean getData() {
        return data;
    }

    public static class ServiceFeeIsShowBean {
        private String serviceFeeSwitch;
        private String eposSwitch;

        public String getServiceFeeSwitch() {
            return serviceFeeSwitch;
        }

        public String getEposSwitch() {
            return eposSwitch;
        }
    }
}
