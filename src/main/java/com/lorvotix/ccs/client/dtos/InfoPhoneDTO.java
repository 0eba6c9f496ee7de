/*
 * A Lombok data holder describing a terminal: app version, OS release and SDK, model and device,
 * operator, SIM identifiers, APN credentials and a parallel set of multicom settings.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class InfoPhoneDTO {

    private String terminalId;

    private String appVersionName;

    /**
     * The only primitive field, so it reads 0 where unset fields elsewhere read null.
     */
    private int appVersionCode;

    private String apnName;

    private String apnUser;

    private String apnPassword;

    private String osRelease;

    private String osSdk;

    private String model;

    private String device;

    private String operatorName;

    private String operatorCode;

    private String imei;

    private String icc;

    private String imsi;

    private String phoneNumber;

    private String simState;

    private String multicomType;

    private String multicomTypeText;

    private String multicomMac;

    private String multicomApn;

    private String multicomApnUser;

    private String multicomApnPassword;

}
