package com.selnelor.dtv.ota;

/**
 * OTA API.
 */
public abstract class OTA {

    /**
     * start OTA for download.
     */
    public abstract int startOta();

    /**
     * stop OTA.
     */
    public abstract int stopOta();

    /**
     * start download File.
     */
    public abstract int startDownloadFile();
}
