/*
 * Abstract type that exposes a list of m values; a wraps a given list in a d_2, and b configures a
 * d_2 builder with b.a_4 and true, then returns its product.
 */
package com.google.android.datatransport.cct.f;

import java.util.List;

public abstract class j_2 {
    public abstract List<m> c();

    public static j_2 a(List<m> logEvents) {
        return new d_2(logEvents);
    }

    public static com.google.firebase.k.a b() {
        com.google.firebase.k.h.d_2 requestBuilder = new com.google.firebase.k.h.d_2();
        requestBuilder.g(b.a_4);
        requestBuilder.h(true);
        return requestBuilder.f();
    }
}
