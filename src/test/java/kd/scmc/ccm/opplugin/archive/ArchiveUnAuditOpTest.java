/*
 * Checks that the unaudit validator flags a bill through whichever table names its archive, with
 * that table's own message, and passes a bill no table names.
 */
package kd.scmc.ccm.opplugin.archive;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static kd.scmc.ccm.Bills.obj;
import static kd.scmc.ccm.Bills.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.entity.plugin.OperationHost;
import kd.bos.servicehelper.QueryServiceHelper;

class ArchiveUnAuditOpTest {

    @Test
    void eachCheckFlagsOnlyTheBillWhoseArchiveItFinds() {
        // The ids differ from the other tests' ids because the saved tables are static and outlive
        // each test, so a shared id would find another test's rows.
        QueryServiceHelper.save("ccm_journal", obj("archiveid", 301L));
        // 309 comes before 302, so archive 302 is flagged by a match on a later row.
        QueryServiceHelper.save("ccm_temp_archive", obj("temparchiveentry", rows(obj("mainarchiveid", 309L), obj("mainarchiveid", 302L))));
        QueryServiceHelper.save("ccm_archive_change", obj("schemeentry", rows(obj("archiveid", 303L))));
        // The first bill names 301 in two rows yet expects one message, not one per row.
        assertEquals(asList(asList("存在信用流水，无法反审核。"),
                        asList("存在临时信用档案申请单，无法反审核。"),
                        asList("存在信用档案变更申请单，无法反审核。"),
                        emptyList()),
                OperationHost.execute(new ArchiveUnAuditOp(),
                        obj("entry", rows(obj("archiveid", 301L), obj("archiveid", 301L))),
                        obj("entry", rows(obj("archiveid", 302L))),
                        obj("entry", rows(obj("archiveid", 303L))),
                        obj("entry", rows(obj("archiveid", 304L)))));
    }
}
