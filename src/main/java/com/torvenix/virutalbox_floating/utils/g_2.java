package com.torvenix.virutalbox_floating.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Per-game settings that the host writes as files in the app's files folder. */
public class g_2 {
    /** The trimmed text of fileName, or null when it is missing or unreadable. */
    public static String getMainData(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8").trim();
        } catch (IOException e) {
            return null;
        }
    }
}
