// Ad SDK stand-in: a failed load (the stand-in's loads do not fail).
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
}
