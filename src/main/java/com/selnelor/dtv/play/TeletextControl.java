package com.selnelor.dtv.play;

import com.selnelor.dtv.network.service.TeletextComponent;

/**
 * The Class TeletextControl.
 */
public abstract class TeletextControl {
    /**
     * Show ttx.
     *
     * @param isShow the is show
     */
    public abstract int showTTX(boolean isShow);

    /**
     * Checks if is ttx visible.
     *
     * @return true, if is ttx visible
     */
    public abstract boolean isTTXVisible();

    /**
     * Gets the current ttx.
     *
     * @return the current ttx
     */
    public abstract TeletextComponent getCurrentTTX();

    /**
     * Sets the command.
     *
     * @param emCMD the cmd
     */
    public abstract int setCommand(EnCMDCode emCMD);

    /**
     * Sets the ttx language.
     *
     * @param language the new ttx language
     */
    public abstract int setTTXLanguage(String language);
}
