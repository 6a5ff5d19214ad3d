/*
 * Runs four operation plug-ins through OperationHost and prints one line per bill. Before the
 * archive runs, QueryServiceHelper.save puts rows into static tables that the validators' queries
 * read. Rows saved earlier stay visible to later runs, so each save must come before the run that
 * should find it.
 */
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.OperationHost;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.scmc.ccm.opplugin.archive.ArchiveUnAuditOp;
import kd.scmc.ccm.opplugin.archive.TempArchiveApplySubmitOp;
import kd.scmc.ccm.opplugin.basesetting.DimensionSaveOp;
import kd.scmc.ccm.opplugin.scheme.CreditSchemeSaveOp;

/**
 * Does the host's part: builds a few bills, runs each operation's plug-in over them and prints every bill's messages.
 */
public class Example {

    /**
     * In the dimension run the second bill has five distinct members and the third repeats role 1.
     * DimensionSaveOpTest expects the member-count message and the repeat message for bills like
     * these.
     */
    public static void main(String[] args) throws Exception {
        // Dimension save: members by role id.
        run("dimension save", new DimensionSaveOp(),
                obj("number", "passes", "entry", rows(role(1), role(2), role(3))),
                obj("number", "five members", "entry", rows(role(1), role(2), role(3), role(4), role(5))),
                obj("number", "repeated member", "entry", rows(role(1), role(2), role(1))));

        // Credit scheme save: organizations of the quota sharing range.
        DynamicObject org1 = obj("id", 1L, "number", "ORG-01");
        DynamicObject org2 = obj("id", 2L, "number", "ORG-02");
        // The second bill names org1 twice, so CreditSchemeSaveOpTest's rule gives it one message
        // naming ORG-01. The first bill's two organizations differ and pass.
        run("credit scheme save", new CreditSchemeSaveOp(),
                obj("number", "passes", "orgentry", rows(obj("org", org1), obj("org", org2))),
                obj("number", "repeated organization", "orgentry", rows(obj("org", org1), obj("org", org2), obj("org", org1))));

        // Credit archive apply unaudit: archive 101 has a journal, 102 a temporary archive bill, 103 a change bill.
        QueryServiceHelper.save("ccm_journal", obj("archiveid", 101L));
        // ArchiveUnAuditOpTest shows that a temporary archive matches on any of its rows, so one
        // row naming 102 is enough.
        QueryServiceHelper.save("ccm_temp_archive", obj("temparchiveentry", rows(obj("mainarchiveid", 102L))));
        QueryServiceHelper.save("ccm_archive_change", obj("schemeentry", rows(obj("archiveid", 103L))));
        // Each of the first three bills matches one saved table and gets that table's message.
        // Archive 104 matches none and prints passes.
        run("credit archive apply unaudit", new ArchiveUnAuditOp(),
                obj("number", "journaled archive", "entry", rows(obj("archiveid", 101L))),
                obj("number", "archive with a temporary archive", "entry", rows(obj("archiveid", 102L))),
                obj("number", "changed archive", "entry", rows(obj("archiveid", 103L))),
                obj("number", "archive nothing names", "entry", rows(obj("archiveid", 104L))));

        // Temporary archive apply submit: main archive 201 runs from 1 January to 31 March.
        QueryServiceHelper.save("ccm_archive", obj("id", 201L, "begindate", date("2026-01-01 00:00"), "enddate", date("2026-03-31 00:00")));
        // Days, not times, are compared, so a bill ending 18:00 on 31 March passes. Ending on 1
        // April is out of range. A row without mainarchiveid reads as 0 and gets the
        // missing-archive message.
        run("temporary archive apply submit", new TempArchiveApplySubmitOp(),
                obj("number", "inside the main archive", "temparchiveentry",
                        rows(obj("mainarchiveid", 201L, "begindate", date("2026-02-01 00:00"), "enddate", date("2026-03-31 18:00")))),
                obj("number", "ends the day after", "temparchiveentry",
                        rows(obj("mainarchiveid", 201L, "begindate", date("2026-02-01 00:00"), "enddate", date("2026-04-01 00:00")))),
                obj("number", "no main archive", "temparchiveentry",
                        rows(obj("begindate", date("2026-02-01 00:00"), "enddate", date("2026-02-28 00:00")))),
                obj("number", "no rows", "temparchiveentry", rows()));
    }

    /**
     * Pairs bills[i] with messages.get(i), which works because OperationHost returns one list per
     * bill in bill order.
     */
    private static void run(String operation, AbstractOperationServicePlugIn plugIn, DynamicObject... bills) {
        System.out.println("== " + operation);
        List<List<String>> messages = OperationHost.execute(plugIn, bills);
        for (int i = 0; i < bills.length; i++) {
            // A bill without a number field would print as null.
            System.out.println(bills[i].getString("number") + ": "
                    + (messages.get(i).isEmpty() ? "passes" : String.join(" ", messages.get(i))));
        }
    }

    /**
     * A dimension row holds a role object, and that object's id identifies the member.
     */
    private static DynamicObject role(long id) {
        return obj("role", obj("id", id));
    }

    /**
     * obj("id", 1L) sets id to 1. An odd argument count throws ArrayIndexOutOfBoundsException, and
     * a non-String name throws ClassCastException.
     */
    private static DynamicObject obj(Object... namesAndValues) {
        DynamicObject obj = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    /**
     * No arguments give an empty entry, which the no-rows bill uses.
     */
    private static DynamicObjectCollection rows(DynamicObject... rows) {
        DynamicObjectCollection collection = new DynamicObjectCollection();
        for (DynamicObject row : rows) {
            collection.add(row);
        }
        return collection;
    }

    /**
     * Parses in the default time zone. Text that doesn't fit the pattern throws ParseException,
     * which main passes on.
     */
    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }
}
