package com.dorrerio.very.pet.entities;

/**
 * Has no fields; only the type itself carries meaning.
 */
public class ReceivedPushEvent {
}
