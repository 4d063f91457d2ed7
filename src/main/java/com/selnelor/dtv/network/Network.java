/*
 * The abstract contract for one network. It owns a list of multiplexes, with create, remove,
 * lookup by ID, save and recover. It also keeps a separate preset list and a scan list. Scans are
 * driven through startScan, pauseScan, resumeScan and stopScan, polled through getScanStatues, and
 * kept or dropped with saveScanResult or recoveryScanResult. Each network exposes its Tuner.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.si.SIElement;

import java.util.List;

/**
 * Abstract network (deliver system): its multiplexes, and the scans run on them.
 */
public abstract class Network implements SIElement
{
	public abstract int getID();

	public abstract boolean isSelected();

	public abstract int setSelect(boolean bSelect);

	public abstract Multiplex createMultiplex();

	public abstract Multiplex createTmpMultiplex();

	public abstract int removeMultiplex(Multiplex multiplex);

	public abstract Multiplex getMultiplexById(int nID);

	public abstract List<Multiplex> getMultiplexes();

	/**
	 * This returns a list separate from getMultiplexes.
	 */
	public abstract List<Multiplex> getPresetMultiplexes();

	public abstract int saveMultiplexes();

	public abstract int recoverMultiplexes();

	public abstract List<Multiplex> getScanMultiplexes();

	/**
	 * This replaces the scan list, which getScanMultiplexes reads back.
	 */
	public abstract void setScanMultiplexes(List<Multiplex> multiplexes);

	public abstract int startScan(ScanType type);

	public abstract int pauseScan();

	public abstract int resumeScan();

	public abstract int stopScan(boolean bSync);

	public abstract ScanStatus getScanStatues();

	public abstract int saveScanResult();

	public abstract int recoveryScanResult();

	public abstract Tuner getTuner();
}
