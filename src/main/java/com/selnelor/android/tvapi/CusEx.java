/*
 * Declares, as abstract methods only, the device and factory commands: get/set pairs for panel
 * format, locks, boot and power-restore modes, identifiers and MAC address, saves and loads of
 * factory tables, and USB update triggers. Return types vary between int, boolean and String from
 * one command to the next.
 */
package com.selnelor.android.tvapi;

/**
 * Customer commands of the TV service (CusExImpl sends each one to it).
 */
public abstract class CusEx {
    public abstract int cus_set_xxx(int val);

    public abstract int cus_get_xxx();

    public abstract boolean tl_usbUpdateFactoryProjectID();

    public abstract String cus_getprojectname();

    public abstract String cus_getMacAddress();

    public abstract int cus_setMacAddress(String mac);

    public abstract int cus_usb_updateMac();

    public abstract String cus_getProductVersionID();

    public abstract int cus_checkhdcpkey();

    public abstract String cus_usbupgradehdcpkey();

    public abstract String cus_getClientType();

    public abstract int cus_replyfactorycmd(int id);

    public abstract int cus_execRootCmd(String cmd);

    public abstract String cus_getSVNVersion();

    public abstract int cus_set_preset_frequency(int iVal);

    public abstract int cus_get_preset_frequency();

    public abstract String cus_getSerialNumber();

    /**
     * The apoint getter, setter and degree getter all address a point by sourceid and index, and
     * the count variant takes sourceid alone.
     */
    public abstract int cus_get_tl_nl_apoint(int sourceid, int index);

    public abstract int cus_set_tl_nl_apoint(int sourceid, int index, int val);

    public abstract int cus_get_tl_nl_apoint_count(int sourceid);

    public abstract int cus_get_tl_nl_apoint_degree(int sourceid, int index);

    public abstract boolean cus_save_factory_sound_cure();

    /**
     * Hotel item states are held per Index, while the key lock and first-boot state below take the
     * same LockState parameter with no index.
     */
    public abstract int cus_setHotel_Itemstate(int Index,int LockState);

    public abstract int cus_getHotel_Itemstate(int Index);

    public abstract int cus_setKeyLock(int LockState);

    public abstract int cus_getKeyLock();

    public abstract int cus_setFirstBootstate(int LockState);

    public abstract int cus_getFirstBootstate();

    public abstract int cus_get_project_id();

    /**
     * These three cus_save_factory_* methods pair with Talents_loadADCTable,
     * Talents_loadColorTempTable and Talents_loadPicModeTable further down, covering the same
     * three tables and all returning boolean.
     */
    public abstract boolean cus_save_factory_ADC();

    public abstract boolean cus_save_factory_ColorTemp();

    public abstract boolean cus_save_factory_PicMode();

    public abstract boolean cus_setBackLight(boolean isOn);

    public abstract int cus_getEnvironmentLightValue();

    /**
     * Panel bit width and LVDS format are set by index with a boolean result but read back as int.
     */
    public abstract boolean cus_set_panel_BitWidth(int index);

    public abstract boolean cus_set_panel_LvdsFmt(int index);

    public abstract int cus_get_panel_BitWidth();

    public abstract int cus_get_panel_LvdsFmt();

    /**
     * Each link map value is keyed by linkid.
     */
    public abstract int cus_set_panel_LinkMap(int linkid, int val);

    public abstract int cus_get_panel_LinkMap(int linkid);

    public abstract int cus_set_project_id(int iVal);

    public abstract boolean cus_usb_upgrade();

    public abstract int cus_get_panel_resolution();

    public abstract int cus_set_uart(int iVal);

    public abstract int cus_get_uart();

    public abstract String TL_GetProductCustomer();

    public abstract int tl_set_wifi_onoff(int iVal);

    public abstract boolean talent_get_Is4KPanel();

    /**
     * The LED flag is passed as an int, whereas cus_SetBacklightOn takes a boolean and returns
     * int, unlike the boolean-returning cus_setBackLight above.
     */
    public abstract int cus_setLEDOnOff(int bLedOn);

    public abstract int cus_SetBacklightOn(boolean blOn);

    public abstract boolean cus_IsBacklightOn();

    public abstract int cus_usb_update_deviceid();

    public abstract String cus_getDeviceIDnumber();

    public abstract int cus_setDeviceIDnumber(String deviceid);

    public abstract boolean Talents_loadADCTable();

    public abstract boolean Talents_loadColorTempTable();

    public abstract boolean Talents_loadPicModeTable();

    public abstract int cus_get_restore_power_of_mode();

    public abstract int cus_set_restore_power_of_mode(int iVal);

    public abstract int cus_switch_panel_info();

    public abstract boolean cus_resetPicAndAudio();
}
