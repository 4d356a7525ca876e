// Stand-in for Downloader (com.download.library): the settings of one download request and, once done, its file.
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean quickProgress;
    boolean enableIndicator;
    boolean autoOpen;
    int retry;
    long blockMaxTime = 60_000L;
    File file;
    String mimetype;
}
