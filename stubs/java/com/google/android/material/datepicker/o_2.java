// Stands in for a material date-picker class (built name o_2) whose throwNoDateSelector() never returns normally.
package com.google.android.material.datepicker;

public class o_2 {
    /** The built app has no date selector here, so this always throws. */
    public void throwNoDateSelector() {
        throw new IllegalStateException("No date selector");
    }
}
