// Stand-in for the host platform's ExtendedDataEntity: one bill of an operation, with the error messages its validators add.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class ExtendedDataEntity {

    private final DynamicObject dataEntity;
    private final List<String> errorMessages = new ArrayList<>();

    public ExtendedDataEntity(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }
}
