/*
 * The abstract entry point that creates, removes and looks up networks, either by EnNetworkType,
 * by type and name, or by ID. It also tracks the current network type, persists all networks
 * through saveNetworks and recoverNetworks, and hands out the TimeManager.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.TimeManager;

import java.util.List;

/**
 * Abstract entry to the networks (deliver systems) and the time manager.
 */
public abstract class NetworkManager
{
	public abstract Network createNetwork(EnNetworkType networkType);

	public abstract int removeNetwork(Network network);

	public abstract int clearNetworks();

	public abstract List<Network> getAllSupportNetworks();

	public abstract List<Network> getNetworks(EnNetworkType networkType);

	/**
	 * This overload narrows the same lookup by network name as well as by type.
	 */
	public abstract List<Network> getNetworks(EnNetworkType networkType, String networkName);

	public abstract Network getNetworkById(int nID);

	/**
	 * This changes the type of an existing network, rather than the current type, which is set
	 * through setCurrentNetworkType.
	 */
	public abstract int setNetworkType(Network network, EnNetworkType networkType);

	public abstract EnNetworkType getCurrentNetworkType();

	public abstract int setCurrentNetworkType(EnNetworkType networkType);

	public abstract TimeManager getTimeManager();

	public abstract int saveNetworks();

	public abstract int recoverNetworks();
}
