/*
 * Pay system message adding device, service, trial length and unit, pay day and amount; money is
 * kept as text.
 */
package com.velravik.sdk.platform.message.system;

public class SdkPaySysMsg extends SdkBaseSysMsg {
    public String deviceName;
    public String serviceName;
    public int trailTimeSize;
    public String trailTimeUnit;
    public String payDay;
    public String money;
}
