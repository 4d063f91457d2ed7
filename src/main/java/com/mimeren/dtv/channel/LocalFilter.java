/*
 * Holds a channel filter in the flat form the player uses: service type values in a list, edit
 * tags and favourites as bit masks, row IDs with a signal type, and first-letter text in four
 * strings.
 */
package com.mimeren.dtv.channel;

import java.util.ArrayList;
import java.util.List;

public class LocalFilter {

    public int BaseGroupType = 0;
    public static final int SERVICE_TYPE_MAX_LENGTH = 8;

    public List<Integer> serviceTypeList = new ArrayList<Integer>();
    public int editTagFilter = 0;

    public int CAFilter = 0;

    public int favFilter = 0;

    public String firstChar = "";
    public boolean bServiceNameFilter = false;
    public String firstNumber = "";
    public String otherFirstChar = "";
    public String serviceName = "";
    public int signalType = 0;
    public int deliverySystemRowID = 0;
    public int TunerID = 0;
    public int mtpRowID = 0;

    public int NetworkID = 0;

}
