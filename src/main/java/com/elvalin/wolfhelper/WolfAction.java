/*
 * Defines the six commands the client can ask the server to run on wolves.
 */
package com.elvalin.wolfhelper;

public enum WolfAction {
    SIT, STAND, TELEPORT, SIT_ALL, STAND_ALL, TRAIL_ALL
}
