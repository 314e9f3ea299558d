package com.melnomex.seekfunbook.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads a two-level list from assets: a JSON object of label → array of sub-labels, in file
 * order.
 */
public class AssetJsonLoader {

    /**
     * An empty map when the asset is missing or not such an object.
     */
    public static LinkedHashMap<String, List<String>> loadJson(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            LinkedHashMap<String, List<String>> map = JSON.parseObject(out.toString("UTF-8"),
                    new TypeReference<LinkedHashMap<String, List<String>>>() {
                    }, Feature.OrderedField);
            return map == null ? new LinkedHashMap<String, List<String>>() : map;
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            return new LinkedHashMap<>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    AppLog.logFatal(e.getMessage());
                }
            }
        }
    }
}
