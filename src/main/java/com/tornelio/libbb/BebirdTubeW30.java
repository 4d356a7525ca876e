/*
 * Declares a class whose only state is a private string field, initially null.
 */
package com.tornelio.libbb;

public class BebirdTubeW30 {

    private String mURL = null;

}
