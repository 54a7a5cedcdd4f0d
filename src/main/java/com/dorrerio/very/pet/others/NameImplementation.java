/*
 * Declares one method through which implementers supply a name string.
 */
package com.dorrerio.very.pet.others;

public interface NameImplementation {
    String getName();
}
