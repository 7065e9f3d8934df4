// Stand-in for the WeChat SDK's auth message: a_3 is the request, c its scope and d its state.
package com.tencent.a.a.d;

public class a_2 {
    public static class a_3 {
        public String c;
        public String d;
    }
}
