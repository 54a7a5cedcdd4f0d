/*
 * An empty class; its instances hold no data beyond their type.
 */
package com.dorrerio.very.pet.entities;

public class RegisterIdEntity {
}
