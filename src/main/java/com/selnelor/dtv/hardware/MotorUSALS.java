/*
 * Abstract motor subtype that reads and sets local latitude and longitude as ints and calculates
 * and goes to angles.
 */
package com.selnelor.dtv.hardware;

public abstract class MotorUSALS extends Motor
{
	public abstract int getLocalLongitude();

	public abstract int getLocalLatitude();

	public abstract int setLocalLatitude(int latitude);

	public abstract int setLocalLongitude(int longitude);

	public abstract int calcAngle(int mySat);

	public abstract int gotoAngle(int satAngle);
}
