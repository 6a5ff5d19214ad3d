/*
 * Checks that the credit scheme save validator reports each repeated organization row by the
 * organization's number.
 */
package kd.scmc.ccm.opplugin.scheme;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static kd.scmc.ccm.Bills.obj;
import static kd.scmc.ccm.Bills.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.OperationHost;

class CreditSchemeSaveOpTest {

    @Test
    void eachRepeatWithinOneSchemeGetsItsOwnMessage() {
        DynamicObject org1 = obj("org", obj("id", 1L, "number", "ORG-01"));
        DynamicObject org2 = obj("org", obj("id", 2L, "number", "ORG-02"));
        // Rows org1, org2, org1, org2, org1 give one message per row whose organization came
        // earlier, in row order: ORG-01, ORG-02, ORG-01. A single organization passes.
        assertEquals(asList(asList("额度共享范围中存在重复的组织编码：“ORG-01”，请修改。",
                                "额度共享范围中存在重复的组织编码：“ORG-02”，请修改。",
                                "额度共享范围中存在重复的组织编码：“ORG-01”，请修改。"),
                        emptyList()),
                OperationHost.execute(new CreditSchemeSaveOp(),
                        obj("orgentry", rows(org1, org2, org1, org2, org1)),
                        obj("orgentry", rows(org1))));
    }
}
