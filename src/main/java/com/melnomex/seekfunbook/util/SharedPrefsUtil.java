/*
 * Static wrapper over one SharedPreferences file chosen by init, which must run first because
 * every method reads the static prefs. get and put map a value's class to the matching typed
 * getter or putter for Integer, String, Boolean, Long and Float. Each write uses commit and
 * returns its result. putObject stores a Serializable as Base64 text through put, and getObject
 * decodes it back.
 */
package com.melnomex.seekfunbook.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsUtil {

    private static SharedPreferences prefs;

    /**
     * A missing key gives the type's default: 0, "", false, 0L or 0f. Any other class gives null.
     * Because the check asks whether tClass accepts each wrapper type, get(key, Object.class)
     * matches Integer first and reads an int.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Class<T> tClass) {
        if (tClass.isAssignableFrom(Integer.class)) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (tClass.isAssignableFrom(String.class)) {
            return (T) prefs.getString(key, "");
        } else if (tClass.isAssignableFrom(Boolean.class)) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (tClass.isAssignableFrom(Long.class)) {
            return (T) Long.valueOf(prefs.getLong(key, 0));
        } else if (tClass.isAssignableFrom(Float.class)) {
            return (T) Float.valueOf(prefs.getFloat(key, 0));
        }
        return null;
    }

    /**
     * Uses private mode. Calling it again switches every later call to the new file.
     */
    public static void init(Context context, String spName) {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk on the calling thread and returns whether the write succeeded.
     */
    public static boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * A null value throws at getClass. An unsupported type throws before anything is written, so
     * the editor is dropped unchanged.
     */
    public static <T> boolean put(String key, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value.getClass().isAssignableFrom(Integer.class)) {
            editor.putInt(key, (Integer) value);
        } else if (value.getClass().isAssignableFrom(String.class)) {
            editor.putString(key, (String) value);
        } else if (value.getClass().isAssignableFrom(Boolean.class)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value.getClass().isAssignableFrom(Long.class)) {
            editor.putLong(key, (Long) value);
        } else if (value.getClass().isAssignableFrom(Float.class)) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new RuntimeException("Not support type." + "Please ensure type is in" + " [Integer,String,Boolean,Long,Float]");
        }
        return editor.commit();
    }

    /**
     * 获取保存对象
     *
     * @param key 只能保存实现了serializable的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Class<T> tClass) {
        // A missing key returns null without decoding. A stored value that does not deserialize,
        // or whose class cannot be found, is printed and also gives null. The cast is unchecked,
        // so a wrong tClass only fails where the caller uses the result.
        if (prefs.contains(key)) {
            String objectVal = prefs.getString(key, "");
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                T t = (T) ois.readObject();
                return t;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存对象
     *
     * @param key 只能保存实现了serializable的对象
     */
    public static boolean putObject(String key, Object value) {
        // A value that is not serializable makes writeObject throw an IOException, which returns
        // false with nothing stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // The bytes are Base64-encoded so the object fits in a String entry, and getObject
            // decodes it with the same DEFAULT flags.
            return put(key, new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
