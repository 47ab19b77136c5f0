/*
 * Keeps one process-wide instance backed by the "com.google.android.gms.signin" SharedPreferences
 * file, so callers must get it through a(Context) before reading. A static lock guards creation of
 * that instance and a per-instance lock guards every preference read. b() reads the
 * default-account key and passes its value to c, which reads a second key built as
 * "googleSignInAccount:<value>" and parses that record into a GoogleSignInAccount. An empty first
 * key, a missing record or a JSON parse failure gives null.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.n;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class a {
    @GuardedBy("mLk")
    private final SharedPreferences b;
    private static final Lock c = new ReentrantLock();
    @GuardedBy("sLk")
    private static a d = null;
    private final Lock a = new ReentrantLock();

    /**
     * Joins the two parts with a colon, for example "googleSignInAccount" and "abc" give
     * "googleSignInAccount:abc"; the buffer is sized to the exact result length, and a null part
     * is counted and written as "null".
     */
    private static String d(String str, String str2) {
        int length = String.valueOf(str).length();
        StringBuilder sb = new StringBuilder(length + 1 + String.valueOf(str2).length());
        sb.append(str);
        sb.append(":");
        sb.append(str2);
        return sb.toString();
    }

    private a(Context context) {
        this.b = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * The first call creates the instance from the application context, and later calls return
     * that same instance whatever context they pass.
     */
    public static a a(Context context) {
        n.j(context);
        Lock lock = c;
        lock.lock();
        try {
            if (d == null) {
                d = new a(context.getApplicationContext());
            }
            a signInStorage = d;
            // The lock is released on both the return path and the exception path, so it is
            // released exactly once on each.
            lock.unlock();
            return signInStorage;
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }

    /**
     * Gives null when the key has never been written.
     */
    private final String e(String str) {
        this.a.lock();
        try {
            return this.b.getString(str, null);
        } finally {
            this.a.unlock();
        }
    }

    public GoogleSignInAccount b() {
        return c(e("defaultGoogleSignInAccount"));
    }

    /**
     * Gives null for an empty or null key value, for a missing record, or for a record that fails
     * to parse.
     */
    private final GoogleSignInAccount c(String str) {
        if (!TextUtils.isEmpty(str)) {
            String readValue = e(d("googleSignInAccount", str));
            if (readValue != null) {
                try {
                    return GoogleSignInAccount.w0(readValue);
                } catch (JSONException unused) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }
}
