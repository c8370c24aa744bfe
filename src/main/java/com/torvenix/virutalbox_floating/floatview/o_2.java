package com.torvenix.virutalbox_floating.floatview;

/** A script page that the recorder resets when a recording ends. */
public interface o_2 {
    void setInit();

    void removeScript();
}
