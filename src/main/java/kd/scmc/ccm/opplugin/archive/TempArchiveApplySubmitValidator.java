/*
 * Checks on submit that each temporary archive application has entry rows, that each row names a
 * main archive, and that each row's effective period lies within its main archive's period. Main
 * archive ids from all rows in the batch are gathered first, so one query fetches the id and both
 * dates of those archives. Each row is then matched against that result. Every failure ends the
 * row loop, and the empty-entry case adds a single message, so each entity gets at most one
 * message.
 */
package kd.scmc.ccm.opplugin.archive;

import java.util.LinkedList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.scmc.ccm.common.util.DateUtils;
import kd.scmc.ccm.common.util.OrmFacade;

/**
 * 临时信用档案申请单 提交操作插件校验器
 * 临时信用档案生效区间不能在主信用档案生效区间外
 */
public class TempArchiveApplySubmitValidator extends AbstractValidator {

    private OrmFacade ormFacade = new OrmFacade();

    @Override
    public void validate() {
        ExtendedDataEntity[] datas = this.getDataEntities();

        // Zero ids from rows with no main archive are collected as well; they are reported in the
        // loop below rather than dropped here.
        List<Long> tempArchiveByMainArchiveIds = new LinkedList<>();
        for (ExtendedDataEntity data : datas) {
            DynamicObject tempArchive = data.getDataEntity();
            DynamicObjectCollection rows = tempArchive.getDynamicObjectCollection("temparchiveentry");
            for (DynamicObject row : rows) {
                tempArchiveByMainArchiveIds.add(row.getLong("mainarchiveid"));
            }
        }

        QFilter[] filters = new QFilter[] {new QFilter("id", "in", tempArchiveByMainArchiveIds)};
        // One query for the whole batch; ids with no archive record are simply absent from the
        // result.
        DynamicObjectCollection archives = ormFacade.query("ccm_archive", "id,begindate,enddate", filters);

        for (ExtendedDataEntity data : datas) {
            DynamicObject tempArchive = data.getDataEntity();
            DynamicObjectCollection rows = tempArchive.getDynamicObjectCollection("temparchiveentry");
            if (!ObjectUtils.isEmpty(rows)) {
                for (DynamicObject row : rows) {
                    // A zero id means no main archive was chosen; the entity is reported and its
                    // remaining rows are not checked.
                    if (row.getLong("mainarchiveid") == 0) {
                        this.addErrorMessage(data, ResManager.loadKDString("请选择存在的信用档案。",
                                "TempArchiveApplySubmitValidator_0", "scmc-ccm-opplugin", new Object[] {}));
                        break;
                    }
                    DynamicObject archive = matchArchive(row.getLong("mainarchiveid"), archives);
                    // Rows whose archive is not in the query result, or where either begin date is
                    // empty, are skipped without a message, so the period check runs only when
                    // both begin dates exist.
                    if (archive == null
                            || ObjectUtils.isEmpty(archive.getDate("begindate"))
                            || ObjectUtils.isEmpty(row.getDate("begindate"))) {
                        continue;
                    }
                    // The main archive's bounds are widened to whole days. If its enddate is 31
                    // March 00:00, a temporary end of 31 March 18:00 still passes. A temporary end
                    // on 1 April is rejected. The end is not compared when either end date is empty.
                    if (row.getDate("begindate").compareTo(DateUtils.getStartOfDay(archive.getDate("begindate"))) < 0
                            || !ObjectUtils.isEmpty(row.getDate("enddate")) && !ObjectUtils.isEmpty(archive.getDate("enddate"))
                            && row.getDate("enddate").compareTo(DateUtils.getEndOfDay(archive.getDate("enddate"))) > 0) {
                        this.addErrorMessage(data, ResManager.loadKDString("临时信用档案的生效日期范围不能大于主档案的生效日期范围。",
                                "TempArchiveApplySubmitValidator_1", "scmc-ccm-opplugin", new Object[] {}));
                        break;
                    }
                }
            } else {
                // Reached only when the entity has no entry rows.
                this.addErrorMessage(data, ResManager.loadKDString("请先新增一行分录。",
                        "TempArchiveApplySubmitValidator_2", "scmc-ccm-opplugin", new Object[] {}));
            }
        }
    }

    /**
     * Linear search over the query result; returns the first archive with the given id, or null
     * when none matches.
     */
    private DynamicObject matchArchive(long mainArchiveId, DynamicObjectCollection archives) {

        for (DynamicObject archive : archives) {
            if (archive.getLong("id") == mainArchiveId) {
                return archive;
            }
        }
        return null;
    }
}
