/*
 * The common type of Network and Multiplex, which lets callers ask any element for its
 * EnNetworkType.
 */
package com.selnelor.dtv.network.si;

import com.selnelor.dtv.network.EnNetworkType;

/**
 * An element of the service information: a network, a multiplex or a service.
 */
public interface SIElement
{
	EnNetworkType getNetworkType();
}
