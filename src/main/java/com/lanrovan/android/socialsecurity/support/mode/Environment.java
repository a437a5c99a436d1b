/*
 * A snapshot of the current host addresses, environment type and debug flag, filled from
 * HostConfig and the SDK extractor at the moment getEnvironment is called.
 */
package com.lanrovan.android.socialsecurity.support.mode;

import com.lanrovan.lib.common.sdk.SDKManager;

public class Environment {

    public String tesla;

    public String easyLoan;

    public String nodeActivity;

    public String insuranceSdk;

    public String shandianyidaiDomain;

    public String teslaLoanDomain;

    public boolean debug;

    public String type;

    public String djDomain;

    /**
     * The strings are read once, so later HostConfig setter calls don't change an Environment
     * already built; call again to pick them up.
     */
    public static Environment getEnvironment() {
        Environment environment = new Environment();
        environment.tesla = HostConfig.getHostTesla();
        environment.easyLoan = HostConfig.getHostEasyLoan();
        // nodeActivity is taken from getHostInformation, not from a getter of the same name.
        environment.nodeActivity = HostConfig.getHostInformation();
        environment.insuranceSdk = HostConfig.getHostInsuranceSDK();
        environment.shandianyidaiDomain = HostConfig.getShandianyidaiDomain();
        environment.teslaLoanDomain = HostConfig.getTeslaLoanDomain();
        // debug comes from SDKManager's extractor, not from HostConfig's own flag.
        environment.debug = SDKManager.getInstance().getExtractor().isDebugMode();
        environment.type = HostConfig.getEnvironmentType();
        environment.djDomain = HostConfig.getHostDJ();

        return environment;
    }
}
