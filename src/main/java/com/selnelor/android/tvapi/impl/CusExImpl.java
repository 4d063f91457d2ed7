/*
 * Forwards each CusEx operation to the shared HitvManager singleton as a numbered command, so
 * every method here only picks a command id and passes its arguments through unchanged. Getters go
 * through excuteCommandGet or excuteCommandGetStr and setters through excuteCommandSet or
 * excuteCommandSetStr, with zero to three int arguments or a single String. Methods returning
 * boolean count an integer result of exactly 1 as success, except the picture-and-audio reset,
 * which tests for HI_SUCCESS instead. Apart from a native context copied once at construction, the
 * class keeps no state between calls.
 */
package com.selnelor.android.tvapi.impl;

import android.util.Log;

import com.selnelor.android.tvapi.CusEx;
import com.selnelor.android.tvapi.HitvManager;

/**
 * Single shared instance; the private constructor leaves getInstance as the only way to obtain
 * one, and every method overrides a CusEx operation.
 */
public class CusExImpl extends CusEx{
    private static final boolean DEBUG = false;
	/**
	 * Log tag used by cus_setBackLight; cus_getEnvironmentLightValue logs under its own literal
	 * tag instead.
	 */
	private static final String TAG ="CusExImpl";

    /**
     * Result value 0 that cus_resetPicAndAudio compares against to report success.
     */
    private static final int HI_SUCCESS =  0x00000000;
    /**
     * Only the starting value of the local result in the two backlight methods, where it is
     * overwritten before being read.
     */
    private static final int HI_FAILURE =  0x00000000;

    /**
     * Base of the customer command range; each id below adds a small offset, so
     * CMD_ID_EX_CUS_SET_XXX is 0xF100 + 0x01 = 0xF101. Since a method sends nothing but its id and
     * arguments, two ids sharing an offset would make two methods issue the same command.
     */
    private static final int CMD_CUSTOMER_START = 0xF100;

    /**
     * Upper-case 0X and lower-case 0x are the same hex prefix in Java, so the mixed spelling below
     * has no effect on any value.
     */
    private static final int CMD_ID_EX_CUS_SET_XXX = CMD_CUSTOMER_START + 0x01;
    private static final int CMD_ID_EX_CUS_GET_XXX = CMD_CUSTOMER_START + 0X02;
    private static final int CMD_ID_EX_TL_USBUPDATE_FACTORYPROJECTID = CMD_CUSTOMER_START + 0X03;
    private static final int CMD_ID_EX_CUS_GET_PROJECT_NAME = CMD_CUSTOMER_START + 0X04;
    private static final int CMD_ID_EX_CUS_SET_MACADDRESS = CMD_CUSTOMER_START + 0X05;
    private static final int CMD_ID_EX_CUS_GET_MACADDRESS = CMD_CUSTOMER_START + 0X06;
    private static final int CMD_ID_EX_CUS_GET_PRODUCT_VERSION_ID = CMD_CUSTOMER_START + 0X07;
    private static final int CMD_ID_EX_CUS_CHECK_HDCPKEY = CMD_CUSTOMER_START + 0x08;
    private static final int CMD_ID_EX_CUS_USB_UPGRADE_HDCPKEY = CMD_CUSTOMER_START + 0x09;
    private static final int CMD_ID_EX_CUS_GET_CLIENT_TYPE = CMD_CUSTOMER_START + 0x0A;
    private static final int CMD_ID_EX_CUS_REPLY_UART_CMD = CMD_CUSTOMER_START + 0x0B;
    private static final int CMD_ID_EX_CUS_EXEC_ROOT_CMD = CMD_CUSTOMER_START + 0x0C;
    private static final int CMD_ID_EX_CUS_GET_SVN_VERSION = CMD_CUSTOMER_START + 0x0D;
    private static final int CMD_ID_EX_CUS_GET_PRESET_FREQUENCY = CMD_CUSTOMER_START + 0x0E;
    private static final int CMD_ID_EX_CUS_SET_PRESET_FREQUENCY = CMD_CUSTOMER_START + 0x0F;
    private static final int CMD_ID_EX_CUS_GET_SERIAL_NUMBER = CMD_CUSTOMER_START + 0x10;
    private static final int CMD_ID_EX_CUS_GET_PROJECT_ID = CMD_CUSTOMER_START + 0x11;
    private static final int CMD_ID_EX_CUS_GET_TL_NL_APOINT = CMD_CUSTOMER_START + 0x12;
    private static final int CMD_ID_EX_CUS_SET_TL_NL_APOINT = CMD_CUSTOMER_START + 0x13;
    private static final int CMD_ID_EX_CUS_GET_TL_NL_APOINT_COUNT = CMD_CUSTOMER_START + 0x14;
    private static final int CMD_ID_EX_CUS_GET_TL_NL_APOINT_DEGREE = CMD_CUSTOMER_START + 0x15;
    private static final int CMD_ID_EX_CUS_SAVE_FACTORY_SOUND_CURE = CMD_CUSTOMER_START + 0x16;
    private static final int CMD_ID_EX_CUS_SAVE_FACTORY_ADC = CMD_CUSTOMER_START + 0x17;
    private static final int CMD_ID_EX_CUS_SAVE_FACTORY_COLORTEMP = CMD_CUSTOMER_START + 0x18;
    private static final int CMD_ID_EX_CUS_SAVE_FACTORY_PICMODE = CMD_CUSTOMER_START + 0x19;
    private static final int CMD_ID_EX_CUS_SET_PROJECT_ID = CMD_CUSTOMER_START + 0x1a;
    private static final int CMD_ID_EX_CUS_SET_PANEL_BITWIDTH = CMD_CUSTOMER_START + 0x1b;
    private static final int CMD_ID_EX_CUS_SET_PANEL_LVDSFMT = CMD_CUSTOMER_START + 0x1c;
    private static final int CMD_ID_EX_CUS_GET_PANEL_BITWIDTH = CMD_CUSTOMER_START + 0x1d;
    private static final int CMD_ID_EX_CUS_GET_PANEL_LVDSFMT = CMD_CUSTOMER_START + 0x1e;
    private static final int CMD_ID_EX_CUS_SET_PANEL_LINKMAP = CMD_CUSTOMER_START + 0x1f;
    private static final int CMD_ID_EX_CUS_GET_PANEL_LINKMAP = CMD_CUSTOMER_START + 0X20;
    private static final int CMD_ID_EX_CUS_GET_USB_UPGRADE_RES= CMD_CUSTOMER_START + 0X21;
    private static final int CMD_ID_EX_CUS_GET_PANEL_RESOLUTION = CMD_CUSTOMER_START + 0X22;
    private static final int CMD_ID_EX_CUS_GET_UART = CMD_CUSTOMER_START + 0X23;
    private static final int CMD_ID_EX_CUS_SET_UART= CMD_CUSTOMER_START + 0X24;

    /**
     * Offsets continue without gaps from 0x25, so CMD_ID_EX_CUS_GET_PRODUCT_CUSTOMER is 0xF100 +
     * 0x25 = 0xF125.
     */
    private static final int CMD_ID_EX_CUS_GET_PRODUCT_CUSTOMER= CMD_CUSTOMER_START + 0X25;
    private static final int CMD_ID_EX_TL_SET_WIFI_ONOFF= CMD_CUSTOMER_START + 0X26;
    private static final int CMD_ID_EX_CUS_USB_UPDATE_MAC = CMD_CUSTOMER_START + 0X27;
    private static final int CMD_ID_EX_CUS_GET_IS4KPANEL = CMD_CUSTOMER_START + 0X28;
    private static final int CMD_ID_EX_CUS_SET_LED_ONOFF = CMD_CUSTOMER_START + 0X29;
    
    private static final int CMD_ID_EX_CUS_USB_UPDATE_DEVICEID = CMD_CUSTOMER_START + 0X2A;
    private static final int CMD_ID_EX_CUS_GET_DEVICE_ID_NUMBER= CMD_CUSTOMER_START + 0X2B;
    private static final int CMD_ID_EX_CUS_SET_DEVICE_ID_NUMBER= CMD_CUSTOMER_START + 0X2C;
    private static final int CMD_ID_EX_CUS_LOAD_FACTORY_ADC= CMD_CUSTOMER_START + 0X2D;
    private static final int CMD_ID_EX_CUS_LOAD_FACTORY_COLORTEMP= CMD_CUSTOMER_START + 0X2E;
    private static final int CMD_ID_EX_CUS_LOAD_FACTORY_PICMODE= CMD_CUSTOMER_START + 0X2F;
    private static final int CMD_ID_EX_CUS_GET_RESTORE_POWER_OF_MODE= CMD_CUSTOMER_START + 0X30;
    private static final int CMD_ID_EX_CUS_SET_RESTORE_POWER_OF_MODE= CMD_CUSTOMER_START + 0X31;
    private static final int CMD_ID_EX_CUS_SWITCH_PANEL_INFO= CMD_CUSTOMER_START + 0X32;
    private static final int CMD_ID_EX_CUS_RESET_PICANDAUDIO= CMD_CUSTOMER_START + 0X33;

    private static final int CMD_ID_EX_CUS_SETFIRSTBOOTSTATE= CMD_CUSTOMER_START + 0X34;
    private static final int CMD_ID_EX_CUS_GETFIRSTBOOTSTATE= CMD_CUSTOMER_START + 0X35;
    private static final int CMD_ID_EX_CUS_SETREKEYLOCK= CMD_CUSTOMER_START + 0X36;
    private static final int CMD_ID_EX_CUS_GETREKEYLOCK= CMD_CUSTOMER_START + 0X37;
    private static final int CMD_ID_EX_CUS_SETHOTELITEM= CMD_CUSTOMER_START + 0X38;
    private static final int CMD_ID_EX_CUS_GETHOTELITEM= CMD_CUSTOMER_START + 0X39;
    private static final int CMD_ID_EX_CUS_SETBLON= CMD_CUSTOMER_START + 0X3A;
    private static final int CMD_ID_EX_CUS_GETBLON= CMD_CUSTOMER_START + 0X3B;
    private static final int CMD_ID_EX_TL_SET_BACKLIGHT= CMD_CUSTOMER_START + 0X3C;
    /**
     * Last id in the range: 0xF100 + 0x3D = 0xF13D; a new command must take an offset not already
     * used above.
     */
    private static final int CMD_ID_EX_TL_GET_ENVIRONMENT_LIGHT_VALUE= CMD_CUSTOMER_START + 0X3D;

    /**
     * Stays null until the first getInstance call creates the instance, and is never reassigned
     * after that.
     */
    private static CusExImpl CusExImplInstance = null;
    /**
     * Native context handle copied from HitvManager when the instance is built.
     */
    private int  mNativeContext;                                          //native context

    /**
     * The first null check skips the lock once the instance exists; the second, made under the
     * class lock, means two threads that both saw null still create only one instance.
     */
    public static CusExImpl getInstance(){
        if (CusExImplInstance == null) { 
            synchronized (CusExImpl.class) { 
                if (CusExImplInstance == null) { 
                    CusExImplInstance = new CusExImpl(); 
                } 
            } 
        } 
        return CusExImplInstance;
    }

    /**
     * HitvManager.getInstance() runs here, so building this object also obtains the HitvManager
     * singleton before any command is sent.
     */
    private CusExImpl() {
        mNativeContext = HitvManager.getInstance().getNativeContext();
    }

    /**
     * Sends the value unchanged and returns whatever integer the set command yields.
     */
    @Override
    public int cus_set_xxx(int val) {
		return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_XXX, val);
	}

    @Override
	public int cus_get_xxx() {	
		return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_XXX);
	}

    /*** JNI ***/
	public native int CusEx_setXxxNative(int val);
	/**
	 * Declared native, so a call binds to a native library function at run time and throws
	 * UnsatisfiedLinkError if none is registered; the Java methods in this class go through
	 * HitvManager instead.
	 */
	public native int CusEx_getXxxNative();

    /**
     * Uses the argument-less set overload; true only when the command returns exactly 1, so 0,
     * negative or any other value counts as failure.
     */
    @Override
    public boolean tl_usbUpdateFactoryProjectID(){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_TL_USBUPDATE_FACTORYPROJECTID) == 1 ;
    }
    
    /**
     * String getters like this one return HitvManager's string as is, with no null or empty check
     * here.
     */
    @Override
    public String cus_getprojectname() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_PROJECT_NAME );
    }

    @Override
    public String cus_getMacAddress() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_MACADDRESS );
    }
    
    /**
     * The MAC string is forwarded without any format check in this class.
     */
    @Override
    public int cus_setMacAddress(String mac) {
        return HitvManager.getInstance().excuteCommandSetStr(CMD_ID_EX_CUS_SET_MACADDRESS, mac);
    }
    
    /**
     * Routed through the get overload rather than set, and returns the raw integer result.
     */
    @Override
    public int cus_usb_updateMac() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_USB_UPDATE_MAC);
    }
    

    //get product version id
    @Override
    public String cus_getProductVersionID() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_PRODUCT_VERSION_ID );
    }

    //check hdcp
    @Override
    public int cus_checkhdcpkey() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_CHECK_HDCPKEY);
    }

    //start to upgrade hdcp key
    @Override
    public String cus_usbupgradehdcpkey() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_USB_UPGRADE_HDCPKEY );
    }

    //get the type of the client
    @Override
    public String cus_getClientType() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_CLIENT_TYPE );
    }

    @Override
    public int cus_replyfactorycmd(int id) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_REPLY_UART_CMD, id);
    }
    
    @Override
    public int cus_execRootCmd(String cmd) {
        return HitvManager.getInstance().excuteCommandSetStr(CMD_ID_EX_CUS_EXEC_ROOT_CMD, cmd);
    }

     //get the SVN Version of the client
    @Override
    public String cus_getSVNVersion() {
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_SVN_VERSION); 
    }
    
    @Override
    public int cus_set_preset_frequency(int iVal) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_PRESET_FREQUENCY, iVal);
    }
    
    @Override
    public int cus_get_preset_frequency() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PRESET_FREQUENCY);
    }
    
    @Override
    public String cus_getSerialNumber(){
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_SERIAL_NUMBER);
    }
    
    @Override
    public int cus_get_tl_nl_apoint(int sourceid, int index) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_TL_NL_APOINT, sourceid, index);
    }
    
    @Override
    public int cus_set_tl_nl_apoint(int sourceid, int index, int val) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_TL_NL_APOINT, sourceid, index, val);
    }
    
    @Override
    public int cus_get_tl_nl_apoint_count(int sourceid) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_TL_NL_APOINT_COUNT, sourceid);
    }
    
    @Override
    public int cus_get_tl_nl_apoint_degree(int sourceid, int index) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_TL_NL_APOINT_DEGREE, sourceid, index);
    }
    
    @Override
    public boolean cus_save_factory_sound_cure() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_SAVE_FACTORY_SOUND_CURE) == 1 ;
    }
    @Override
    public int      cus_setHotel_Itemstate(int Index,int LockState)
    {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SETHOTELITEM, Index, LockState);
    }
    @Override
    public int      cus_getHotel_Itemstate(int Index)
    {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GETHOTELITEM,Index);
    }
    @Override
    public int      cus_setKeyLock(int LockState)
    {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SETREKEYLOCK,LockState);
    }
    @Override
    public int      cus_getKeyLock()
    {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GETREKEYLOCK);
    }
    @Override
    public int      cus_setFirstBootstate(int LockState)
    {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SETFIRSTBOOTSTATE,LockState);
    }
    @Override
    public int      cus_getFirstBootstate()
    {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GETFIRSTBOOTSTATE);
    }
    @Override
    public int cus_get_project_id() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PROJECT_ID);
    }

    @Override
    public boolean cus_save_factory_ADC() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_SAVE_FACTORY_ADC) == 1 ;
    }

    @Override
    public boolean cus_save_factory_ColorTemp() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_SAVE_FACTORY_COLORTEMP) == 1 ;
    }

    @Override
    public boolean cus_save_factory_PicMode() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_SAVE_FACTORY_PICMODE) == 1 ;
    }

    @Override
    public boolean cus_setBackLight(boolean isOn){
        Log.e(TAG, "cus_setBackLight value "+isOn);
        
        // Maps the boolean to 1 for true and 0 for false before sending; the return is true only
        // if the set yields 1.
        int intIsOn = 0;
        if(isOn) {
            intIsOn = 1;
        }
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_TL_SET_BACKLIGHT, intIsOn) == 1 ;
    }

    @Override
    public int cus_getEnvironmentLightValue(){
    	// Always logged at error level with the value read, then returned unchanged.
    	int value = 0;
        value = HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_TL_GET_ENVIRONMENT_LIGHT_VALUE);
        Log.e("CusExImpl.java", "cus_getEnvironmentLightValue()=="+value);
        return value ;
	}
	 

    @Override
    public boolean cus_set_panel_BitWidth(int index){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_PANEL_BITWIDTH, index) == 1 ;
    }

    @Override
    public boolean cus_set_panel_LvdsFmt(int index){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_PANEL_LVDSFMT, index) == 1 ;
    }

    @Override
    public int cus_get_panel_BitWidth(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PANEL_BITWIDTH);
    }

    @Override
    public int cus_get_panel_LvdsFmt(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PANEL_LVDSFMT);
    }

    @Override
    public int cus_set_panel_LinkMap(int linkid, int val) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_PANEL_LINKMAP, linkid, val);
    }

    @Override
    public int cus_get_panel_LinkMap(int linkid) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PANEL_LINKMAP, linkid);
    }

    @Override
    public int cus_set_project_id(int iVal){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_PROJECT_ID, iVal);
    }

    @Override
    public boolean cus_usb_upgrade() {
    	return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_USB_UPGRADE_RES) == 1 ;
    }

    @Override
    public int cus_get_panel_resolution() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_PANEL_RESOLUTION);
    }

    @Override
    public int cus_set_uart(int iVal){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_UART, iVal);
    }

    @Override
    public int cus_get_uart() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_UART);
    }

    @Override
    public String TL_GetProductCustomer(){
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_PRODUCT_CUSTOMER);
    }
    
    @Override
    public int tl_set_wifi_onoff(int iVal) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_TL_SET_WIFI_ONOFF, iVal);
    }

    @Override
    public boolean talent_get_Is4KPanel() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_IS4KPANEL) == 1 ;
    }

    @Override
    public int cus_setLEDOnOff(int bLedOn) {
		return HitvManager.getInstance().excuteCommandSet( CMD_ID_EX_CUS_SET_LED_ONOFF,bLedOn);
    }

    

    
    @Override
    public int cus_SetBacklightOn(boolean blOn) {
        int ret = HI_FAILURE;
        ret = HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GETBLON);

        // The value sent is 1 for true and 0 for false, and the method returns the set command's
        // integer result as is.
        if ( blOn ) {
            ret = 1;
        } else {
            ret = 0;
        }

        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SETBLON,ret);

    }
    
    @Override
    public boolean cus_IsBacklightOn() {
        int ret = HI_FAILURE;

        ret = HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GETBLON);
        // Only a result of exactly 1 counts as on; 0, negative or other values all give false.
        if ( ret == 1) {
            return true ;
        } else {
            return false ;
        }
    }
    @Override
    public int cus_usb_update_deviceid(){
        return HitvManager.getInstance().excuteCommandSet( CMD_ID_EX_CUS_USB_UPDATE_DEVICEID );
    }
    @Override
    public String cus_getDeviceIDnumber(){
        return HitvManager.getInstance().excuteCommandGetStr(CMD_ID_EX_CUS_GET_DEVICE_ID_NUMBER);
    }
    @Override
    public int cus_setDeviceIDnumber(String deviceid){
        return HitvManager.getInstance().excuteCommandSetStr(CMD_ID_EX_CUS_SET_DEVICE_ID_NUMBER,deviceid);
    }
    @Override
    public boolean Talents_loadADCTable(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_LOAD_FACTORY_ADC) == 1 ;
    }
    @Override
    public boolean Talents_loadColorTempTable(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_LOAD_FACTORY_COLORTEMP) == 1 ;
    }
    @Override
    public boolean Talents_loadPicModeTable(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_LOAD_FACTORY_PICMODE) == 1 ;
    }

    @Override
    public int cus_get_restore_power_of_mode() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_GET_RESTORE_POWER_OF_MODE);
    }
    @Override
    public int cus_set_restore_power_of_mode(int iVal){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SET_RESTORE_POWER_OF_MODE, iVal);
    }
    @Override
    public int cus_switch_panel_info(){
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_EX_CUS_SWITCH_PANEL_INFO);
    }
    @Override
    public boolean cus_resetPicAndAudio(){
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_EX_CUS_RESET_PICANDAUDIO) == HI_SUCCESS ;
    }
}
