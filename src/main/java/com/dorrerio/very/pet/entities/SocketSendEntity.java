/*
 * Immutable outgoing socket message; type is set once in the constructor and has no getter, so
 * only token can be read back.
 */
package com.dorrerio.very.pet.entities;

/**
 * A message sent on the socket, e.g. ("LOGIN", token) or ("PING", token).
 */
public class SocketSendEntity {
    private String type;
    private String token;

    public String getToken() {
        return token;
    }

    public SocketSendEntity(String type, String token) {
        this.type = type;
        this.token = token;
    }
}
