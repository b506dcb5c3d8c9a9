/*
 * Eager singleton whose getPath turns a picked image Uri into a file path. A file Uri gives its
 * path directly; any other Uri is looked up in the MediaStore data column through the content
 * resolver.
 */
package com.yf.property.owner.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 工具类
 */
public class Utils {

    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * 选图返回的Uri转为文件路径
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Returns null when the provider gives no cursor or no row; the cursor is closed in every
        // case.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
