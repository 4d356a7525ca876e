package com.tornelio.libbb;

/**
 * Tooth-clean LED state as libBBCmdGetToothCleanLed reports it: the same mode and three LED values
 * that libBBCmdSetToothCleanLed sets.
 */
public class ToothCleanLed {
    public int mode;
    public int led1;
    public int led2;
    public int led3;
}
