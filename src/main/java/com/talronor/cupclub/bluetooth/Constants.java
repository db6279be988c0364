/*
 * Shared names for the Bluetooth link: the socket service name and UUID, the JSON keys Parser
 * reads, and the tag marking player devices.
 */
package com.talronor.cupclub.bluetooth;

public interface Constants {
    String NAME_SECURE = "NAME_SECURE";
    String uuid = "00001101-0000-1000-8000-00805F9B34FB";
    String JSON = "JSON";
    String PLAYER_ONE = "player_one";
    String PLAYER_TWO = "player_two";
    String CONTENT = "c";
    String CLASS_TYPE = "type";
    String IMAGE = "IMAGE";
    String PLAYER_TAG = "cup";
}
