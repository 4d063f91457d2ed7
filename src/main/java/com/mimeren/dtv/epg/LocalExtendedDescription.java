/*
 * Holds an event's full description text and a map of named items, both filled through setters.
 */
package com.mimeren.dtv.epg;

import com.selnelor.dtv.epg.IExtendedDescription;

import java.util.HashMap;
import java.util.Map;

public class LocalExtendedDescription implements IExtendedDescription {

	
	private HashMap<String,String> mMap;
	private String mDetailDescription;
	
	public LocalExtendedDescription() {
		mMap = new HashMap<String, String>();
		mDetailDescription = "";
	}
	
	@Override
	public String getDetailDescription() {
		return mDetailDescription;
	}

	public void setDetailDescription(String value){
		mDetailDescription = value;
		
	}
	@Override
	public Map<String, String> getItemsContent() {
		// This is the held map itself, not a copy, so changes made by callers show up here.
		return mMap;
	}
	
	public void setItemsContent(HashMap<String,String> value){
		// This replaces the map reference. A null value here makes getItemsContent return null.
		mMap = value;
	}

}
