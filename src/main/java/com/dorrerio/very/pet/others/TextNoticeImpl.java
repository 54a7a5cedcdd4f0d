/*
 * Declares one method through which implementers supply their notice text.
 */
package com.dorrerio.very.pet.others;

public interface TextNoticeImpl {
    String getNoticeText();
}
