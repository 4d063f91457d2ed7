/*
 * Action a booked task performs when it comes due, with UNKNOW as the fallback for ids that cannot
 * be decoded.
 */
package com.selnelor.dtv.book;

public enum EnTaskType {

    RECORD,

    PLAY,

    HINT,
    
    STANDBY,
    
    POWERON,

    UNKNOW;

    /**
     * Decodes by ordinal, so 0 is RECORD through 4 POWERON, and every other int yields UNKNOW.
     * Reordering or inserting constants changes which int maps to which type.
     */
    public static EnTaskType valueOf(int id){
        if(id==EnTaskType.RECORD.ordinal()){
            return EnTaskType.RECORD;
        }else if(id==EnTaskType.PLAY.ordinal()){
            return EnTaskType.PLAY;
        }else if(id==EnTaskType.HINT.ordinal()){
            return EnTaskType.HINT;
        }else if(id==EnTaskType.STANDBY.ordinal()){
            return EnTaskType.STANDBY;
        }else if(id==EnTaskType.POWERON.ordinal()){
            return EnTaskType.POWERON;
        }else{
            return EnTaskType.UNKNOW;
        }
    }
}
