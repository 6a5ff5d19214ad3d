/*
 * Validates each dimension on save: it rejects more than four entry rows and any two rows that
 * share a role id. Both checks run for every entity, so one entity can get both messages.
 */
package kd.scmc.ccm.opplugin.basesetting;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

public class DimensionSaveValidator extends AbstractValidator {

    @Override
    public void validate() {
        ExtendedDataEntity[] dataEntities = getDataEntities();
        for (ExtendedDataEntity extendedDataEntity : dataEntities) {
            DynamicObject dataEntity = extendedDataEntity.getDataEntity();
            // 成员数量校验
            DynamicObjectCollection roleCol = dataEntity.getDynamicObjectCollection("entry");
            // An entity without an entry collection is skipped; later entities in the batch are still checked.
            if (roleCol == null) {
                // An entity without an entry collection is not checked, and no message is added
                // for it.
                continue;
            }
            // Four rows pass and five fail; the duplicate check still runs afterwards.
            if (roleCol.size() > 4) {
                this.addErrorMessage(extendedDataEntity,
                        ResManager.loadKDString("请修改维度成员数量，最多为4个。", "DimensionSaveValidator_0",
                                "scmc-ccm-opplugin", new Object[] {}));
            }
            // 成员重复校验
            boolean existSameRole = false;
            // Compares each row with every later row; rows with no role are skipped on either
            // side. For roles 7, 8, 7 the match is found at i=0, j=2.
            for (int i = 0; i < roleCol.size(); i++) {
                DynamicObject iRole = roleCol.get(i).getDynamicObject("role");
                if (iRole != null) {
                    long iRoleID = iRole.getLong("id");
                    for (int j = i + 1; j < roleCol.size(); j++) {
                        DynamicObject jRole = roleCol.get(j).getDynamicObject("role");
                        if (jRole != null) {
                            long jRoleID = jRole.getLong("id");
                            if (iRoleID == jRoleID) {
                                existSameRole = true;
                                break;
                            }
                        }
                    }
                    if (existSameRole) {
                        // The first duplicate ends both loops, since one message per entity is
                        // enough.
                        break;
                    }
                }
            }
            if (existSameRole) {
                this.addErrorMessage(extendedDataEntity,
                        ResManager.loadKDString("维度成员存在重复，请修改。", "DimensionSaveValidator_1",
                                "scmc-ccm-opplugin", new Object[] {}));
            }
        }
    }
}
