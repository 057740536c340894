package com.belrito.base.util;

/** Told whether the customer's details could be read. */
public interface UserInfoListener {
    void onUserInfo(boolean success);
}
