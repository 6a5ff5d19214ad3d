/*
 * Passes each read straight to the platform helper with the same arguments and returns its result
 * unchanged.
 */
package kd.scmc.ccm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * Hands the validators' reads on to the platform's service helpers.
 */
public class OrmFacade {

    /**
     * As instance methods, both can be overridden in a subclass that answers reads another way.
     */
    public DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return QueryServiceHelper.query(entityName, selectFields, filters);
    }

    /**
     * Whole bills come back as an array, while query rows come back as a collection.
     */
    public DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return BusinessDataServiceHelper.load(entityName, selectProperties, filters);
    }
}
