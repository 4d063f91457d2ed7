/*
 * Repeat period of a booked task, with UNKNOW as the fallback for ids that cannot be decoded.
 */
package com.selnelor.dtv.book;

public enum EnTaskCycle {

    ONETIME,

    DAILY,
    
    WEEKLY,
        
    MONTHLY,

    UNKNOW;

    /**
     * Maps an int to a constant by ordinal: 0 gives ONETIME and 3 gives MONTHLY. Any other int,
     * including 4 and negatives, gives UNKNOW rather than throwing, so reordering the constants
     * changes the mapping.
     */
    public static EnTaskCycle valueOf(int id){
        if(id==EnTaskCycle.ONETIME.ordinal()){
            return EnTaskCycle.ONETIME;
        }else if(id==EnTaskCycle.DAILY.ordinal()){
            return EnTaskCycle.DAILY;
        }else if(id==EnTaskCycle.WEEKLY.ordinal()){
            return EnTaskCycle.WEEKLY;
        }else if(id==EnTaskCycle.MONTHLY.ordinal()){
            return EnTaskCycle.MONTHLY;
        }else{
            return EnTaskCycle.UNKNOW;
        }
    }
}
