package com.selnelor.dtv.network;

/**
 * Abstract analog (RF) frequency point.
 */
public abstract class RFChannelDot extends Multiplex
{
}
