// Stand-in for VKAccessToken of the VK SDK 1.x (not served): the token, user id and e-mail a VK sign-in gave.
package com.vk.sdk;

public class VKAccessToken {
    public String accessToken;
    public String userId;
    public String email;
}
