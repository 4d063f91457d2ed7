package com.mimeren.dtv.channel;

/**
 * ALL covers the satellite, TP and program tables together.
 */
public enum EnTableType {
    SATELLITE,  //卫星表
    TP,         //TP表
    PROGRAME,   //节目（PMT、BAT、NIT）
    ALL         //所有
};
