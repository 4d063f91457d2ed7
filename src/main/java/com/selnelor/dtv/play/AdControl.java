package com.selnelor.dtv.play;

/**
 * The Class AdControl.
 */
public abstract class AdControl {

    /**
     * Sets the ad enable.
     *
     * @param isEnable the is enable
     */
    public abstract int setAdEnable(boolean isEnable);

    /**
     * Checks if is ad enable.
     *
     * @return true, if is ad enable
     */
    public abstract boolean isAdEnable();

    /**
     * Sets the ad balance.
     *
     * @param adBalance the new ad balance
     */
    public abstract int setAdBalance(int adBalance);

    /**
     * Gets the ad balance.
     *
     * @return the ad balance
     */
    public abstract int getAdBalance();

    /**
     * Sets the ad to some port.
     *
     * @param isToSomePort the is to some port
     */
    public abstract int setAdToSomePort(boolean isToSomePort);

    /**
     * Checks if is ad to some port.
     *
     * @return true, if is ad to some port
     */
    public abstract boolean isAdToSomePort();

}
