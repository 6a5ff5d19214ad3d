/*
 * Test builders: obj reads alternating name/value pairs, rows gathers rows in order into an entry,
 * and date parses minute-precision text in the default time zone.
 */
package kd.scmc.ccm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * Builds bills and rows for the tests.
 */
public class Bills {

    /**
     * An odd argument count throws ArrayIndexOutOfBoundsException.
     */
    public static DynamicObject obj(Object... namesAndValues) {
        DynamicObject obj = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    public static DynamicObjectCollection rows(DynamicObject... rows) {
        DynamicObjectCollection collection = new DynamicObjectCollection();
        collection.addAll(Arrays.asList(rows));
        return collection;
    }

    /**
     * Text that doesn't fit the pattern throws ParseException.
     */
    public static Date date(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }
}
