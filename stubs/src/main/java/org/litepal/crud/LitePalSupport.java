// Small working replacement of LitePal's LitePalSupport for this project.
package org.litepal.crud;

import org.litepal.LitePal;

/** Base class of the stored entities: saveThrows inserts this object as a new row of its class's table. */
public class LitePalSupport {
    /**
     * Failures come out as SQLException rather than LitePal's LitePalSupportException, and no id
     * is written back to the object.
     */
    public void saveThrows() {
        LitePal.insert(this);
    }
}
