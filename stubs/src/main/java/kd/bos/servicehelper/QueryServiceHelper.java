// Stand-in for the host platform's QueryServiceHelper: one table in memory for each entity name.
// save() is the stand-in's own call, to fill the tables.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    private static final Map<String, DynamicObjectCollection> TABLES = new HashMap<>();

    public static void save(String entityName, DynamicObject... rows) {
        TABLES.computeIfAbsent(entityName, name -> new DynamicObjectCollection()).addAll(Arrays.asList(rows));
    }

    /**
     * Returns the saved rows that match every filter; all their fields are kept.
     */
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject row : TABLES.getOrDefault(entityName, new DynamicObjectCollection())) {
            if (Arrays.stream(filters).allMatch(filter -> filter.test(row))) {
                result.add(row);
            }
        }
        return result;
    }
}
