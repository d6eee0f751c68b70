// Stand-in for VKError of the VK SDK 1.x (not served): a failed or cancelled (VK_CANCELED) VK sign-in.
package com.vk.sdk.api;

public class VKError {
    public static final int VK_CANCELED = -102;
    public static final int VK_API_ERROR = -101;

    public int errorCode;
    public String errorMessage;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
