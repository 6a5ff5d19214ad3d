/*
 * Checks the dimension save validator's two rules, at most four members and no repeated role, and
 * how the two messages combine.
 */
package kd.scmc.ccm.opplugin.basesetting;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static kd.scmc.ccm.Bills.obj;
import static kd.scmc.ccm.Bills.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.OperationHost;

class DimensionSaveOpTest {

    private static final String TOO_MANY = "请修改维度成员数量，最多为4个。";
    private static final String REPEATED = "维度成员存在重复，请修改。";

    private static DynamicObject role(long id) {
        return obj("role", obj("id", id));
    }

    @Test
    void saveAllowsFourDistinctMembers() {
        // Role 1 appears three times in the third bill, yet that bill expects a single repeat
        // message.
        assertEquals(asList(emptyList(), asList(TOO_MANY), asList(REPEATED)),
                OperationHost.execute(new DimensionSaveOp(),
                        obj("entry", rows(role(1), role(2), role(3), role(4))),
                        obj("entry", rows(role(1), role(2), role(3), role(4), role(5))),
                        obj("entry", rows(role(1), role(2), role(1), role(1)))));
    }

    @Test
    void rowsWithoutRoleAreNoRepeatAndBillsAfterOneWithoutEntryAreChecked() {
        // Rows without a role don't repeat each other, and a bill with no entry passes without
        // stopping the next. Five rows with one repeat give the count message, then the repeat
        // message, so rows are counted, not distinct members.
        assertEquals(asList(emptyList(), emptyList(), asList(TOO_MANY, REPEATED)),
                OperationHost.execute(new DimensionSaveOp(),
                        obj("entry", rows(obj(), obj(), role(1))),
                        obj(),
                        obj("entry", rows(role(1), role(2), role(3), role(4), role(1)))));
    }
}
