/*
 * Declares a single callback that receives one boolean flag from its caller.
 */
package com.tornelio.libbb;

public interface AppFrantChangeInterface {

    void isAppFrantChangs(boolean bAppFrontChang);

}
