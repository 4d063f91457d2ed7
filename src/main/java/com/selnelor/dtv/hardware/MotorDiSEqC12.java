/*
 * Abstract motor subtype adding int-returning commands: store and go to a position, go to zero,
 * reset, recalculate.
 */
package com.selnelor.dtv.hardware;

public abstract class MotorDiSEqC12 extends Motor
{
	public abstract int storePos(int position);

	public abstract int gotoPos(int position);

	public abstract int gotoZero();

	public abstract int reset();

	public abstract int recalculate(int offset, int start, int offsetvalue, int clearReference);
}
