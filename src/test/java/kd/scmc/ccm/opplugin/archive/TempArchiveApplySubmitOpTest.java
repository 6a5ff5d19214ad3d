/*
 * Runs the submit validator over eight bills against two saved main archives and checks each
 * bill's messages in order.
 */
package kd.scmc.ccm.opplugin.archive;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static kd.scmc.ccm.Bills.date;
import static kd.scmc.ccm.Bills.obj;
import static kd.scmc.ccm.Bills.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.OperationHost;
import kd.bos.servicehelper.QueryServiceHelper;

class TempArchiveApplySubmitOpTest {

    private static final String OUT_OF_RANGE = "临时信用档案的生效日期范围不能大于主档案的生效日期范围。";

    private static DynamicObject bill(long mainArchiveId, String begin, String end) throws Exception {
        return obj("temparchiveentry", rows(obj("mainarchiveid", mainArchiveId, "begindate", date(begin), "enddate", date(end))));
    }

    @Test
    void submitChecksRowsMainArchiveAndDates() throws Exception {
        // Archive 401 starts at 08:00, yet the third bill's 00:00 start on the same day passes,
        // because begin and end are compared by day.
        QueryServiceHelper.save("ccm_archive", obj("id", 401L, "begindate", date("2026-01-01 08:00"), "enddate", date("2026-03-31 00:00")));
        // Archive 402 has no end date, and the last bill, ending in 2027, is expected to pass.
        QueryServiceHelper.save("ccm_archive", obj("id", 402L, "begindate", date("2026-01-01 00:00")));
        // The second bill's row lacks mainarchiveid. The fourth and fifth bills go a day past the
        // end and a day before the start. Unsaved 499 and the seventh bill, whose row has no end
        // date, draw nothing.
        assertEquals(asList(asList("请先新增一行分录。"),
                        asList("请选择存在的信用档案。"),
                        emptyList(),
                        asList(OUT_OF_RANGE),
                        asList(OUT_OF_RANGE),
                        emptyList(),
                        emptyList(),
                        emptyList()),
                OperationHost.execute(new TempArchiveApplySubmitOp(),
                        obj("temparchiveentry", rows()),
                        obj("temparchiveentry", rows(obj("begindate", date("2026-02-01 00:00")))),
                        bill(401L, "2026-01-01 00:00", "2026-03-31 18:00"),
                        bill(401L, "2026-02-01 00:00", "2026-04-01 00:00"),
                        bill(401L, "2025-12-31 23:00", "2026-02-01 00:00"),
                        bill(499L, "2020-01-01 00:00", "2030-01-01 00:00"),
                        obj("temparchiveentry", rows(obj("mainarchiveid", 401L, "begindate", date("2026-02-01 00:00")))),
                        bill(402L, "2026-02-01 00:00", "2027-01-01 00:00")));
    }
}
