// Stand-in for the host platform's QFilter: the "in" compare on a field, or on an entry's field written "entry.field",
// where a bill matches when any row of that entry does.
package kd.bos.orm.query;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public boolean test(DynamicObject obj) {
        int dot = property.indexOf('.');
        if (dot < 0) {
            return ((Collection<?>) value).contains(obj.get(property));
        }
        String field = property.substring(dot + 1);
        for (DynamicObject row : obj.getDynamicObjectCollection(property.substring(0, dot))) {
            if (((Collection<?>) value).contains(row.get(field))) {
                return true;
            }
        }
        return false;
    }
}
