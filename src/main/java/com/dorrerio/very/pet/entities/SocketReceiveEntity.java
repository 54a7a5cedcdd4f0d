/*
 * Read-only message from the socket; message is a long, so it can carry only a whole-number
 * payload such as a coin count.
 */
package com.dorrerio.very.pet.entities;

/**
 * A message from the socket: result 200 is ok, 1001 asks to log in again; for "ONLINE_COIN"
 * message is the coins earned.
 */
public class SocketReceiveEntity {
    private int result;
    private String type;
    private long message;

    public int getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public long getMessage() {
        return message;
    }
}
