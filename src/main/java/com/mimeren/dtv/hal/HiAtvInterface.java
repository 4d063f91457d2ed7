/*
 * Exposes the analog-TV tuner and channel functions of the HiTV API as static methods, and relays
 * tuner and player events to one Android Handler. Most methods fetch the channel manager from the
 * HitvManager singleton, forward their arguments, log before and after when LOG_DEBUG is set, and
 * return the manager's result unchanged. getProgInfo and getProgList copy TvProgram data into
 * AtvChannelNode objects for the rest of the app. registerListener maps a handler message code to
 * a HiTV event type, attaches one of two shared listener objects, and stores the handler that both
 * listeners post to. Because that handler is one static field, the last registration decides where
 * every event goes.
 */
package com.mimeren.dtv.hal;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mimeren.dtv.channel.AtvChannelNode;
import com.selnelor.android.tvapi.AtvChannel;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.listener.OnChannelScanListener;
import com.selnelor.android.tvapi.listener.OnPlayerListener;
import com.selnelor.android.tvapi.vo.ChannelScanInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;
import com.selnelor.android.tvapi.vo.TvChannelAttr;
import com.selnelor.android.tvapi.vo.TvProgram;

import java.util.ArrayList;
import java.util.HashMap;

public class HiAtvInterface {
	/**
	 * Tag for every Log.d call in this class.
	 */
	public final static String TAG = "HiAtvInterface";
	/**
	 * Gates only the begin/end logs in the wrappers; the unguarded Log.d calls in initMessageMap
	 * and the scan listener run either way.
	 */
	public final static boolean LOG_DEBUG = true ;
	/**
	 * Key is the message code this class posts to the handler; value is the HiTV event type given
	 * to HitvManager. Stays null until registerListener or unRegisterListener first calls
	 * initMessageMap.
	 */
	public static HashMap<Integer,Integer> mMapMessage = null;
	
	/**
	 * One handler shared by both listeners. Each registerListener call overwrites it, so the last
	 * caller receives the events of every registered type. Callbacks check it for null and drop
	 * the event if it is unset.
	 */
	public static Handler mDtvMessageHandler = null;
	
	// maps the message types sent to the handler to the HiTV listener event types
	private static void initMessageMap(){
		
		// The null check builds the map only on the first register or unregister call; later calls
		// reuse it.
		if(null == mMapMessage){
			mMapMessage = new HashMap<Integer,Integer>();
			
			Log.d(TAG,"mMapMessage init= ");
			
			// signal status
			mMapMessage.put(new Integer(12582913), new Integer(65538));
			// scan start, progress, lock, finish
			mMapMessage.put(new Integer(12582915),new Integer(131074));
			// Each key here is the same code a listener callback below passes as the message's
			// what. For example, onChannelScanFinish posts the code that maps to 131077, and
			// registerListener routes that type to the scan listener.
			mMapMessage.put(new Integer(12582916),new Integer(131075));
			mMapMessage.put(new Integer(12582917),new Integer(131076));
			mMapMessage.put(new Integer(12582918),new Integer(131077));
		
			// timing changed
			mMapMessage.put(new Integer(12582919),new Integer(65541));
			
			// source plug in, plug out
			mMapMessage.put(new Integer(12582920),new Integer(262145));
			mMapMessage.put(new Integer(12582921),new Integer(262146));
			// pc auto adjust
			mMapMessage.put(new Integer(12582928),new Integer(65542));	
		}	
	}
	
	/**
	 * Resolves the channel manager from the singleton on every call rather than caching it, so
	 * each wrapper below looks it up afresh.
	 */
	public static AtvChannel getAtvChannelManager()	{
		return HitvManager.getInstance().getAtvChannel();
	}

	//scan
	public static int autoScan(){ 		
		
		// Wrappers follow this pattern: log when LOG_DEBUG is set, forward the call, log the
		// result, and return the manager's code without checking or translating it.
		if(LOG_DEBUG) Log.d(TAG,"autoScan() begin");
		int value = HiAtvInterface.getAtvChannelManager().autoScan();
		if(LOG_DEBUG) Log.d(TAG,"autoScan() end value = " + value);
		return value;
	}
	
	public static int autoScan(long startFreq,long endFreq) {
		
		if(LOG_DEBUG) Log.d(TAG,"autoScan(long startFreq = " + startFreq + ", long endFreq = " + endFreq + ") begin");
		// The frequency bounds are passed through as given, without range checks; getMinTuneFreq
		// and getMaxTuneFreq report the tuner's limits.
		int value = HiAtvInterface.getAtvChannelManager().autoScan(startFreq,endFreq);
		if(LOG_DEBUG) Log.d(TAG,"autoScan(long startFreq = " + startFreq + ", long endFreq = " + endFreq + ") end value = " + value);
		return value;
	}
	
	 
	public static int manualScan(boolean bForward) {
		
		if(LOG_DEBUG) Log.d(TAG,"manualScan(boolean bForward  = " + bForward + ") begin");
		// bForward picks the search direction; no frequency range is given in this overload.
		int value = HiAtvInterface.getAtvChannelManager().manualScan(bForward);
		if(LOG_DEBUG) Log.d(TAG,"manualScan(boolean bForward  = " + bForward + ") end value = " + value);
		return value;
	}
	
	public static int manualScan(long startFreq,long endFreq,boolean bForward) {
		
		if(LOG_DEBUG) Log.d(TAG,"manualScan(long startFreq = " + startFreq + ", long endFreq = " + endFreq + ", boolean bForward =" + bForward + ") begin");
		int value = HiAtvInterface.getAtvChannelManager().manualScan(startFreq,endFreq,bForward);
		if(LOG_DEBUG) Log.d(TAG,"manualScan(long startFreq = " + startFreq + ", long endFreq = " + endFreq + ", boolean bForward =" + bForward + ") end value = " + value);
		return value;
	}
	
	public static int fineTune(long freq) {
		
		if(LOG_DEBUG) Log.d(TAG,"fineTune(long freq = " + freq + ") begin");
		// The frequency goes to the manager unchanged; how it adjusts tuning is decided there.
		int value = HiAtvInterface.getAtvChannelManager().fineTune(freq);
		if(LOG_DEBUG) Log.d(TAG,"fineTune(long freq = " + freq + ") end value = " + value);
		return value;
	}
	
	public static int pauseScan() {
		if(LOG_DEBUG) Log.d(TAG,"pauseScan() begin");
		
		// Pause and resume are separate manager calls, and this class keeps no record of whether a
		// scan is paused.
		int value = HiAtvInterface.getAtvChannelManager().pauseScan();
		
		if(LOG_DEBUG) Log.d(TAG,"pauseScan() end value = " + value);
		
		return value;
	}
	
	public static int resumeScan() {
		if(LOG_DEBUG) Log.d(TAG,"resumeScan() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().resumeScan();
		
		if(LOG_DEBUG) Log.d(TAG,"resumeScan() end value = " + value);
		
		return value;
	}
	
	public static int endManualScan() {
		if(LOG_DEBUG) Log.d(TAG,"endManualScan() begin");
		
		// Ends a manual scan; exitScan below is the separate call for leaving a scan.
		int value = HiAtvInterface.getAtvChannelManager().endManualScan();
		
		if(LOG_DEBUG) Log.d(TAG,"endManualScan() end value = " + value);
		
		return value;
	}
	
	public static int exitScan() {
		
		if(LOG_DEBUG) Log.d(TAG,"exitScan() begin");
		int value = HiAtvInterface.getAtvChannelManager().exitScan();
		if(LOG_DEBUG) Log.d(TAG,"exitScan() end value = " + value);
		return value;
	}

	public static int clearAll() {
		
		if(LOG_DEBUG) Log.d(TAG,"clearAll() begin");
		// Passes straight through; nothing cached here needs clearing, because getProgList
		// rebuilds its list on each call.
		int value = HiAtvInterface.getAtvChannelManager().clearAll();
		if(LOG_DEBUG) Log.d(TAG,"clearAll() end value = " + value);		
		return value;
		
	}
	
	public static int delete(int number) {
		
		// Unlike the other wrappers, the log here omits the program number.
		if(LOG_DEBUG) Log.d(TAG,"delete() begin");
		int value = HiAtvInterface.getAtvChannelManager().delete(number);
		if(LOG_DEBUG) Log.d(TAG,"delete() end value = " + value);
		
		return value;
	}
	
	// channel edit
	public static int favorite(int number,boolean bFlag) {

		if(LOG_DEBUG) Log.d(TAG,"favorite(int number =" + number + ", boolean bFlag = " + bFlag + ") begin");
		
		int value = HiAtvInterface.getAtvChannelManager().favorite(number, bFlag);
		
		if(LOG_DEBUG) Log.d(TAG,"favorite(int number =" + number + ", boolean bFlag = " + bFlag + ") end value = " + value);
		
		return value;
	}
	
	public static int lock(int number,boolean bFlag) {

		if(LOG_DEBUG) Log.d(TAG,"Lock(int number =" + number + ", boolean bFlag = " + bFlag + ") begin");
		
		// The wrapper is named lock, but it calls the manager's enableLock.
		int value = HiAtvInterface.getAtvChannelManager().enableLock(number, bFlag);
		
		if(LOG_DEBUG) Log.d(TAG,"Lock(int number =" + number + ", boolean bFlag = " + bFlag + ") end value = " + value);
		
		return value;
	}
	
	public static int rename(int number,String name) {
		
		if(LOG_DEBUG) Log.d(TAG,"rename(int number = " + number + ", String name = " + name + ") begin");
		
		// The name is logged as given, including a null name, which string concatenation prints as
		// "null".
		int value = HiAtvInterface.getAtvChannelManager().rename(number, name);
		
		if(LOG_DEBUG) Log.d(TAG,"rename(int number = " + number + ", String name = " + name + ") end value = " + value);
		
		return value;	
	}
	
	public static int skip(int number,boolean bFlag) {
		
		if(LOG_DEBUG) Log.d(TAG,"skip(int number = " + number + ", boolean bFlag=" + bFlag + ") begin");
		
		int value = HiAtvInterface.getAtvChannelManager().skip(number, bFlag);
		
		if(LOG_DEBUG) Log.d(TAG,"skip(int number = " + number + ", boolean bFlag=" + bFlag + ") end value = " + value);
		
		return value;	
	}
	
	public static int swap(int number1,int number2) {
		
		if(LOG_DEBUG) Log.d(TAG,"swap(int number1=" + number1 + ", int number2=" + number2 + ")  begin");
		
		// Both program numbers are forwarded; any check that they exist is left to the manager.
		int value = HiAtvInterface.getAtvChannelManager().swap(number1, number2);
		
		if(LOG_DEBUG) Log.d(TAG,"swap(int number1=" + number1 + ", int number2=" + number2 + ")  end value = " + value);
		return value;
	}
	
	//channel play
	public static int progDown() {

		if(LOG_DEBUG) Log.d(TAG,"progDown() begin");
		
		// Up, down and return change programs relative to the manager's current one, so none of
		// them take an argument.
		int value = HiAtvInterface.getAtvChannelManager().progDown();
		
		if(LOG_DEBUG) Log.d(TAG,"progDown() end value = " + value);
		
		return value;
	}
	
	public static int progReturn() {

		if(LOG_DEBUG) Log.d(TAG,"progReturn() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().progReturn();
		
		if(LOG_DEBUG) Log.d(TAG,"progReturn() end value = " + value);
		
		return value;
	}
	
	public static int progUp() {
		
		if(LOG_DEBUG) Log.d(TAG,"progUp() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().progUp();
		
		if(LOG_DEBUG) Log.d(TAG,"progUp() end value = " + value);
		
		return value;
	}
	
	public static int selectProg() {
		
		if(LOG_DEBUG) Log.d(TAG,"selectProg() begin");
		
		// The no-argument form lets the manager choose the program; the overload below selects by
		// number.
		int value = HiAtvInterface.getAtvChannelManager().selectProg();
		
		if(LOG_DEBUG) Log.d(TAG,"selectProg() end value = " + value);
		
		return value;
	}
	
	public static int selectProg(int number) {
		
		if(LOG_DEBUG) Log.d(TAG,"selectProg(int number = " + number + ") begin");
		
		int value = HiAtvInterface.getAtvChannelManager().selectProg(number);
		
		if(LOG_DEBUG) Log.d(TAG,"selectProg(int number = " + number + ") end value = " + value);
		
		return value;
	}
	
	//get
	public static int getAvailProgCount() {
		
		if(LOG_DEBUG) Log.d(TAG,"getAvailProgCount() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getAvailProgCount();
		
		if(LOG_DEBUG) Log.d(TAG,"getAvailProgCount() end value = " + value);
		
		return value;
	}
	
	public static int getCurBand(long freq) {
		
		if(LOG_DEBUG) Log.d(TAG,"getCurBand(long freq = " + freq + ") begin");
		
		// Takes a frequency and returns the manager's band value for it, unchanged.
		int value = HiAtvInterface.getAtvChannelManager().getCurBand(freq);
		
		if(LOG_DEBUG) Log.d(TAG,"getCurBand(long freq = " + freq + ") end value = " + value);
		
		return value;
	}
	
	public static int getCurProgNumber() {

		if(LOG_DEBUG) Log.d(TAG,"getCurProgNumber() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getCurProgNumber();
		
		if(LOG_DEBUG) Log.d(TAG,"getCurProgNumber() end value = " + value);
		
		return value;
	}
	
	public static int getCurrentFrequency() {

		if(LOG_DEBUG) Log.d(TAG,"getCurrentFrequency() begin");
		
		// The manager reports the frequency as an int, while the scan and fine-tune wrappers take
		// long.
		int value = HiAtvInterface.getAtvChannelManager().getCurrentFrequency();
		
		if(LOG_DEBUG) Log.d(TAG,"getCurrentFrequency() end value = " + value);
		
		return value;
	}
	
	public static int getMaxTuneFreq() {

		if(LOG_DEBUG) Log.d(TAG,"getMaxTuneFreq() begin");
		
		// The scan progress callback uses the max and min values to turn the current frequency
		// into a percentage.
		int value = HiAtvInterface.getAtvChannelManager().getMaxTuneFreq();
		
		if(LOG_DEBUG) Log.d(TAG,"getMaxTuneFreq() end value = " + value);
		
		return value;
	}
	
	public static int getMinTuneFreq() {

		if(LOG_DEBUG) Log.d(TAG,"getMinTuneFreq() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getMinTuneFreq();
		
		if(LOG_DEBUG) Log.d(TAG,"getMinTuneFreq() end value = " + value);
		
		return value;
	}
	
	public static AtvChannelNode getProgInfo(int number) {
		
		AtvChannelNode atvChannelNode = null;

		if(LOG_DEBUG) Log.d(TAG,"getProgInfo(int number = " + number + ") begin");
		// Numbers of zero or below return null without querying the manager, so callers must
		// handle a null result.
		if(number <= 0) {
			if(LOG_DEBUG) Log.d(TAG,"getProgInfo(int number = " + number + ") end progInfo = null" );
			return null;
		}
		
		// A positive number is not checked against getAvailProgCount before it is used here.
		TvProgram mTvProgram = HiAtvInterface.getAtvChannelManager().getProgInfo(number);
		
		// Copies each field into an AtvChannelNode, so callers never hold the TvProgram itself.
		// getStChannelAttr is called once per attribute field.
		atvChannelNode = new AtvChannelNode();
		atvChannelNode.iId				= mTvProgram.getiId();
		atvChannelNode.lFreq			= mTvProgram.getlFreq();
		atvChannelNode.lFreqOffset		= mTvProgram.getlFreqOffset();
		atvChannelNode.strName			= mTvProgram.getStrName();
		
		atvChannelNode.iAudioSys		= mTvProgram.getStChannelAttr().getiAudioSys();
		atvChannelNode.iMtsMode			= mTvProgram.getStChannelAttr().getiMtsMode();
		atvChannelNode.iColorSys		= mTvProgram.getStChannelAttr().getiColorSys(); 
		atvChannelNode.iColorSysOriginal= mTvProgram.getStChannelAttr().getiColorSysOriginal(); 
		atvChannelNode.bAft				= mTvProgram.getStChannelAttr().isbAft(); 
		atvChannelNode.bSkip			= mTvProgram.getStChannelAttr().isbSkip(); 
		atvChannelNode.bHide			= mTvProgram.getStChannelAttr().isbHide(); 
		atvChannelNode.bLock			= mTvProgram.getStChannelAttr().isbLock(); 
		atvChannelNode.bFavorite		= mTvProgram.getStChannelAttr().isbFavorite();  
		atvChannelNode.iVolComp			= mTvProgram.getStChannelAttr().getiVolComp();
		
		// The log prints the TvProgram's string form, not the node that is returned.
		if(LOG_DEBUG) Log.d(TAG,"getProgInfo(int number = " + number + ") end value = " + mTvProgram );
		
		return atvChannelNode;
	}
	
	public static ArrayList<AtvChannelNode> getProgList() {
		
		// A new list on every call; an empty program list from the manager gives an empty result,
		// and the manager's order is kept.
		ArrayList<AtvChannelNode> progList = new ArrayList<AtvChannelNode>();
		AtvChannelNode atvChannelNode = null;
		
		if(LOG_DEBUG) Log.d(TAG,"getProgList() begin");
		
		ArrayList<TvProgram> value = HiAtvInterface.getAtvChannelManager().getProgList();
		
		final int atvChannelCount = value.size();
		for(int i = 0;i < atvChannelCount;i++){
			// Same field mapping as getProgInfo; a field added to AtvChannelNode must be copied in
			// both places.
			atvChannelNode = new AtvChannelNode();
			TvProgram mTvProgram = value.get(i);
			
			atvChannelNode.iId				= mTvProgram.getiId();
			atvChannelNode.lFreq			= mTvProgram.getlFreq();
			atvChannelNode.lFreqOffset		= mTvProgram.getlFreqOffset();
			atvChannelNode.strName			= mTvProgram.getStrName();
				
			atvChannelNode.iAudioSys		= mTvProgram.getStChannelAttr().getiAudioSys();
			atvChannelNode.iMtsMode			= mTvProgram.getStChannelAttr().getiMtsMode();
			atvChannelNode.iColorSys		= mTvProgram.getStChannelAttr().getiColorSys(); 
			atvChannelNode.iColorSysOriginal= mTvProgram.getStChannelAttr().getiColorSysOriginal(); 
			atvChannelNode.bAft				= mTvProgram.getStChannelAttr().isbAft(); 
			atvChannelNode.bSkip			= mTvProgram.getStChannelAttr().isbSkip(); 
			atvChannelNode.bHide			= mTvProgram.getStChannelAttr().isbHide(); 
			atvChannelNode.bLock			= mTvProgram.getStChannelAttr().isbLock(); 
			atvChannelNode.bFavorite		= mTvProgram.getStChannelAttr().isbFavorite();
			atvChannelNode.iVolComp			= mTvProgram.getStChannelAttr().getiVolComp();
			
			progList.add(atvChannelNode);
		}
		// Logs the count taken before the loop, which equals the size of the returned list.
		if(LOG_DEBUG) Log.d(TAG,"getProgList()) end. (prog count = " + atvChannelCount + ")");
		
		return progList;
	}
	
	//set
	public static int enableAFT(boolean bEnable) {
		
		if(LOG_DEBUG) Log.d(TAG,"enableAFT(boolean bEnable = " + bEnable + ") begin");
		
		// Only forwards the flag; isAFTEnable reads the setting back from the manager.
		int value = HiAtvInterface.getAtvChannelManager().enableAFT(bEnable);
		
		if(LOG_DEBUG) Log.d(TAG,"enableAFT(boolean bEnable = " + bEnable + ") end value = " + value);
		
		return value;
	}
	
	public static boolean isAFTEnable() {
		if(LOG_DEBUG) Log.d(TAG,"isAFTEnable() begin");
		
		boolean value = HiAtvInterface.getAtvChannelManager().isAFTEnable();
		
		if(LOG_DEBUG) Log.d(TAG,"isAFTEnable() end value = " + value);
		
		return value;
	}
	
	public static int enableChangeMode(boolean freezeMode) {
		
		if(LOG_DEBUG) Log.d(TAG,"enableChangeMode(boolean freezeMode= " + freezeMode + ") begin");
		
		// The argument is named freezeMode here, but it is forwarded to enableChangeMode; freeze
		// itself goes through enableFreeze below.
		int value = HiAtvInterface.getAtvChannelManager().enableChangeMode(freezeMode);
		
		if(LOG_DEBUG) Log.d(TAG,"enableChangeMode(boolean freezeMode= " + freezeMode + ") end value = " + value);
		
		return value;
	}
	
	public static boolean isChangeModeEnable() {
		if(LOG_DEBUG) Log.d(TAG,"isChangeModeEnable() begin");
		
		boolean value = HiAtvInterface.getAtvChannelManager().isChangeModeEnable();
		
		if(LOG_DEBUG) Log.d(TAG,"isChangeModeEnable() end value = " + value);
		
		return value;
	}
	
	public static int setAudioSystem(int audioSystem) {

		if(LOG_DEBUG) Log.d(TAG,"setAudioSystem(int audioSystem = " + audioSystem + ") begin");
		
		// Forwards to setAudioSystem; saveCurrentAudioSystem below writes the audio field of the
		// current program's stored info instead.
		int value = HiAtvInterface.getAtvChannelManager().setAudioSystem(audioSystem);
		
		if(LOG_DEBUG) Log.d(TAG,"setAudioSystem(int audioSystem = " + audioSystem + ") end value = " + value);
		
		return value;
	}
	
	public static int getAudioSystem() {

		if(LOG_DEBUG) Log.d(TAG,"getAudioSystem() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getAudioSystem();
		
		if(LOG_DEBUG) Log.d(TAG,"getAudioSystem() end value = " + value);
		
		return value;
	}
	
	public static int setColorSystem(int colorSystem) {

		if(LOG_DEBUG) Log.d(TAG,"setColorSystem(int colorSystem = " + colorSystem + ") begin");
		
		int value = HiAtvInterface.getAtvChannelManager().setColorSystem(colorSystem);
		
		if(LOG_DEBUG) Log.d(TAG,"setColorSystem(int colorSystem = " + colorSystem + ") end value = " + value);
		
		return value;
	}
	
	public static int getColorSystem() {
		
		if(LOG_DEBUG) Log.d(TAG,"getColorSystem() begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getColorSystem();
		
		if(LOG_DEBUG) Log.d(TAG,"getColorSystem() end value = " + value);
		
		return value;
	}
	
	public static int saveCurrentColorSystem(int colorsystem){
		
		// Read-modify-write of the current program: reads its number, loads its info, sets the
		// original colour-system field on the attribute object taken from that info, then writes
		// the info back.
		int currpro = getAtvChannelManager().getCurProgNumber();
		TvProgram proinfo = getAtvChannelManager().getProgInfo(currpro);
		TvChannelAttr channelAttr = proinfo.getStChannelAttr();
		channelAttr.setiColorSysOriginal(colorsystem);
		// The result of setProgInfo is discarded; this method returns 0 whatever it reports.
		getAtvChannelManager().setProgInfo(currpro, proinfo);
		
		return 0;
	}
	
	public static int getCurrentColorSystem(){
		
		// Reads the original colour-system field, the same one saveCurrentColorSystem writes, not
		// iColorSys.
		int currpro = getAtvChannelManager().getCurProgNumber();
		TvProgram proinfo = getAtvChannelManager().getProgInfo(currpro);
		TvChannelAttr channelAttr = proinfo.getStChannelAttr();
		return channelAttr.getiColorSysOriginal();
	}
	
	public static int saveCurrentAudioSystem(int audiosystem){
		
		// Same read-modify-write as saveCurrentColorSystem, but it sets iAudioSys, the field
		// getCurrentAudioSystem reads.
		int currpro = getAtvChannelManager().getCurProgNumber();
		TvProgram proinfo = getAtvChannelManager().getProgInfo(currpro);
		TvChannelAttr channelAttr = proinfo.getStChannelAttr();
		channelAttr.setiAudioSys(audiosystem);
		getAtvChannelManager().setProgInfo(currpro, proinfo);
		
		return 0;
	}
	
	public static int getCurrentAudioSystem(){
		
		int currpro = getAtvChannelManager().getCurProgNumber();
		TvProgram proinfo = getAtvChannelManager().getProgInfo(currpro);
		TvChannelAttr channelAttr = proinfo.getStChannelAttr();
		return channelAttr.getiAudioSys();
	}
	
	public static int setVolOffset(int programNo,int offset) {
		
		if(LOG_DEBUG) Log.d(TAG,"setVolOffset(int programNo = " + programNo + ", int offset=" + offset + ") begin");
		
		// Takes an explicit program number, unlike the save/getCurrent pairs above, which always
		// act on the current program.
		int value = HiAtvInterface.getAtvChannelManager().setVolOffset(programNo,offset);
		
		if(LOG_DEBUG) Log.d(TAG,"setVolOffset(int programNo = " + programNo + ", int offset=" + offset + ") end value = " + value);
		
		return value;
	}
	
	public static int getVolOffset(int programNo) {
		
		if(LOG_DEBUG) Log.d(TAG,"getVolOffset(int programNo = " + programNo + ") begin");
		
		int value = HiAtvInterface.getAtvChannelManager().getVolOffset(programNo);
		
		if(LOG_DEBUG) Log.d(TAG,"getVolOffset(int programNo = " + programNo + ") end value = " + value);
		
		return value;
	}
	
	public static int setMtsMode(int mtsMode) {
		// The only forwarding wrapper with no begin/end logging.
		return HiAtvInterface.getAtvChannelManager().setMtsMode(mtsMode);
	}
	
	//freeze message
	public static int enableFreeze(boolean onOff){
		if(LOG_DEBUG) Log.d(TAG,"enableFreeze(boolean onOff = " + onOff + ") begin");
		
		// Freeze goes through the HiTV picture object, not the channel manager.
		int value = HitvManager.getInstance().getPicture().enableFreeze(onOff);
		
		if(LOG_DEBUG) Log.d(TAG,"enableFreeze(boolean onOff = " + onOff + ")  end value = " + value);
		
		return value;
	}
	
	public static boolean isFreezeEnable() {
		if(LOG_DEBUG) Log.d(TAG,"isFreezeEnable() begin");
		
		boolean value = HitvManager.getInstance().getPicture().isFreezeEnable();
		
		if(LOG_DEBUG) Log.d(TAG,"isFreezeEnable()  end value = " + value);
		
		return value;
	}
	
	/**
	 * Shared scan listener. registerListener attaches this one object for every scan event type,
	 * and each callback turns the event into a message for mDtvMessageHandler.
	 */
	static OnChannelScanListener mOnChannelScanListener = new OnChannelScanListener(){
		public void onChannelScanFinish(){
			Log.d(TAG,"onChannelScanFinish()");
			if(null != mDtvMessageHandler){
				// Finish and start carry no data: both arguments are 0 and obj is null.
				Message m = mDtvMessageHandler.obtainMessage(12582918,0, 0, null);
				mDtvMessageHandler.sendMessage(m);
			}
		}
		
		public void  onChannelScanStart(){
			Log.d(TAG,"onChannelScanStart()----------------->");
			if(null != mDtvMessageHandler){
				Message m = mDtvMessageHandler.obtainMessage(12582915,0, 0, null);
				mDtvMessageHandler.sendMessage(m);
			}
		}
		
		public void onChannelScanLock(TvProgram program){
			// Dereferences program for the log before the handler check, so this runs even when no
			// handler is set.
			Log.d(TAG,"onChannelScanLock()----->program:" + program.getStrName() + "   freq:" + program.getlFreq());
			if(null != mDtvMessageHandler){
				// arg1 carries the program id and arg2 the frequency; the long is narrowed to int
				// by the cast.
				Message m = mDtvMessageHandler.obtainMessage(12582917,program.getiId(),(int) program.getlFreq(), null);
				mDtvMessageHandler.sendMessage(m);
			}
		}
		public void onChannelScanProgress(ChannelScanInfo info){
			// Percent is (current - min) * 100 / (max - min) in integer arithmetic. For example,
			// min 100, max 900 and current 500 give 400 * 100 / 800 = 50; the division truncates
			// toward zero.
			int percent = 0;
			int maxFreq = getMaxTuneFreq();
			int minFreq = getMinTuneFreq();
			int maxPercent = maxFreq - minFreq;		

			Log.d(TAG,"onChannelScanProgress--->currentFreq:" + info.getCurrFreq());
			
			if(null != mDtvMessageHandler){
				// If max is not above min, percent stays 0, which avoids division by zero.
				if(maxPercent > 0 ) {
					percent = info.getCurrFreq() - minFreq;
					percent *=100;
					percent = percent / maxPercent;
				}

				// arg1 is the computed percent and arg2 is the raw current frequency, so the
				// receiver can show either.
				Message m = mDtvMessageHandler.obtainMessage(12582916,percent,
            			info.getCurrFreq(), null);
				mDtvMessageHandler.sendMessage(m);
			}
		}
	};
	
	/**
	 * Shared player listener, attached by registerListener for the signal, timing, source-plug and
	 * PC-adjust event types.
	 */
	static OnPlayerListener onPlayerListener = new OnPlayerListener(){
		//signal status
		public void onSignalStatus(int signalStatus){
			if(null != mDtvMessageHandler){
				// The signal status value travels in arg1.
				Message m = mDtvMessageHandler.obtainMessage(12582913,signalStatus,0, null);
				mDtvMessageHandler.sendMessage(m);
			}
		}
		
		//timing changed
	    public void onTimmingChanged(TimingInfo timingInfo){
			if(null != mDtvMessageHandler){
				// The TimingInfo object itself goes in obj; the int arguments are unused.
				Message m = mDtvMessageHandler.obtainMessage(12582919,0,0, timingInfo);
				mDtvMessageHandler.sendMessage(m);
			} 	
	    }
	    
	    //sources feature
	    public void onSrcDetectPlugin(ArrayList<Integer> srcIDList){
			if(null != mDtvMessageHandler){
				// Plug-in and plug-out post the source ID list itself as obj, and the two events
				// are told apart only by their message codes.
				Message m = mDtvMessageHandler.obtainMessage(12582920,0,0, srcIDList);
				mDtvMessageHandler.sendMessage(m);
			} 	
	    }
	    
	    public void onSrcDetectPlugout(ArrayList<Integer> srcIDList){
			if(null != mDtvMessageHandler){
				Message m = mDtvMessageHandler.obtainMessage(12582921,0,0, srcIDList);
				mDtvMessageHandler.sendMessage(m);
			}  	
	    }
	    
	    // pc feature
	    public void onPCAutoAdjustStatus(int status){
			// The adjust status travels in arg1.
			if(null != mDtvMessageHandler){
				Message m = mDtvMessageHandler.obtainMessage(12582928,status, 0, null);
				mDtvMessageHandler.sendMessage(m);
			}
	    }
	    
	    //unused
	    public void onSelectSource(int currSource){
	    }
	    // These two callbacks post nothing, and neither event type appears in the message map.
	    public void onPlayLock(ArrayList<Integer> serviceIDList){
	    	
	    }
	};
	
	/**
	 * messageType must be a key put in initMessageMap; otherwise get returns null and unboxing it
	 * to int throws NullPointerException. Every mapped value falls into one of the two case
	 * groups.
	 */
	public static int registerListener(int messageType,Handler dtvMessageHandler){
		
		initMessageMap();
		int atvMessageType = mMapMessage.get(messageType);
		
		switch(atvMessageType){
			// player events
			case 65538:
			case 65541:
			case 65542:
			case 262145:
			case 262146:
				// The same listener object is registered once for each player event type, and the
				// handler is stored for every type.
				HitvManager.getInstance().registerListener(atvMessageType, onPlayerListener);
				mDtvMessageHandler = dtvMessageHandler;
				break;
			// channel scan events
			case 131074:
			case 131075:
			case 131076:
			case 131077:
				// The scan group is the counterpart: the shared scan listener is attached and the
				// handler replaces any stored one.
				HitvManager.getInstance().registerListener(atvMessageType, mOnChannelScanListener);
				mDtvMessageHandler = dtvMessageHandler;
				break;
		}
		// Always returns 0; the HitvManager registration result is not read.
		return 0;
	}
	
	public static int unRegisterListener(int messageType){
		
		initMessageMap();
		// Same precondition as registerListener: an unmapped messageType throws when its null
		// value is unboxed.
		int atvMessageType = mMapMessage.get(messageType);
		
			switch(atvMessageType){
			// player events
			case 65538:
			case 65541:
			case 65542:
			case 262145:
			case 262146:
	
				// Only detaches the listener for this event type; mDtvMessageHandler stays set for
				// any other types still registered.
				HitvManager.getInstance().unregisterListener(atvMessageType, onPlayerListener);
				break;
			// channel scan events
			case 131074:
			case 131075:
			case 131076:
			case 131077:
				HitvManager.getInstance().unregisterListener(atvMessageType, mOnChannelScanListener);
				break;
		}
		return 0;
	}
	
}
