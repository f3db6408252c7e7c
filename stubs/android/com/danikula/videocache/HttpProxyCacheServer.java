// Stand-in for the video cache proxy (com.danikula:videocache is served by no registry here): the
// member the app calls. No local proxy server runs on this host, so a video plays from its own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The library returns a proxy URL instead.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
