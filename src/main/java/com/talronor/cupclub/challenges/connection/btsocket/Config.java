/*
 * Constants for the Bluetooth socket classes: a player tag, a UUID string and a name.
 */
package com.talronor.cupclub.challenges.connection.btsocket;

interface Config
{
    String PLAYER_TAG = "cup";
    String uuid = "00001101-0000-1000-8000-00805F9B34FB";
    String NAME_SECURE = "NAME_SECURE";
}
