/*
 * Blocks unauditing of credit archive applications whose entry rows point at archives already used
 * by credit journals, temporary archive applications or archive change applications. validate
 * first gathers the archive ids from every entity's "entry" rows into one set. It then hands that
 * set to three checks that run independently of each other. Each check makes one query over the
 * set, collects the archive ids it finds, and scans each entity's rows again. Each check adds at
 * most one message per entity, so one entity can get up to three messages.
 */
package kd.scmc.ccm.opplugin.archive;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.scmc.ccm.common.util.OrmFacade;

/**
 * 授信档案申请单 反审核操作插件校验器
 * 1.存在信用流水，无法反审核
 * 2.存在临时信用档案申请单，无法反审核
 * 3.存在信用档案变更申请单，无法反审核
 */
public class ArchiveUnAuditValidator extends AbstractValidator {

    /**
     * Shared by the three checks; each validate call makes one query through it per check.
     */
    private OrmFacade ormFacade = new OrmFacade();

    @Override
    public void validate() {
        ExtendedDataEntity[] datas = this.getDataEntities();

        // Pooling ids across the batch lets each check use a single "in" query instead of one per
        // entity, and duplicates collapse: two entities both pointing at archive 101 contribute
        // one id.
        Set<Long> archiveApplyByArchiveIds = new HashSet<>(datas.length);
        for (ExtendedDataEntity data : datas) {
            DynamicObject archiveApply = data.getDataEntity();
            DynamicObjectCollection rows = archiveApply.getDynamicObjectCollection("entry");
            for (DynamicObject row : rows) {
                archiveApplyByArchiveIds.add(row.getLong("archiveid"));
            }
        }

        // 1.存在信用流水，无法反审核
        existJournalValidate(datas, archiveApplyByArchiveIds);
        // 2.存在临时信用档案申请单，无法反审核
        existTempArchiveValidate(datas, archiveApplyByArchiveIds);
        // 3.存在信用档案变更申请单，无法反审核
        existArchiveChangeValidate(datas, archiveApplyByArchiveIds);
    }

    // 1.存在信用流水，无法反审核
    private void existJournalValidate(ExtendedDataEntity[] datas,
                                      Set<Long> archiveApplyByArchiveIds) {

        QFilter[] filters = new QFilter[] {new QFilter("archiveid", "in", archiveApplyByArchiveIds)};
        // Only the archiveid field is read; many journals on one archive add a single id to the
        // set below.
        DynamicObjectCollection journals = ormFacade.query("ccm_journal", "archiveid", filters);
        Set<Long> journalByArchiveIds = new HashSet<>();
        for (DynamicObject journal : journals) {
            journalByArchiveIds.add(journal.getLong("archiveid"));
        }

        for (ExtendedDataEntity data : datas) {
            DynamicObject archiveApply = data.getDataEntity();
            DynamicObjectCollection rows = archiveApply.getDynamicObjectCollection("entry");
            for (DynamicObject row : rows) {
                // A row matches if any journal references its archive id, whichever entity in the
                // batch the id came from.
                if (journalByArchiveIds.contains(row.getLong("archiveid"))) {
                    this.addErrorMessage(data, ResManager.loadKDString("存在信用流水，无法反审核。",
                            "ArchiveUnAuditValidator_0", "scmc-ccm-opplugin", new Object[] {}));
                    // Stops at the first matching row so the entity gets this message once, e.g.
                    // rows for archives 101 and 102 that both have journals still yield one
                    // message.
                    break;
                }
            }
        }
    }

    // 2.存在临时信用档案申请单，无法反审核
    private void existTempArchiveValidate(ExtendedDataEntity[] datas,
                                          Set<Long> archiveApplyByArchiveIds) {

        QFilter[] filters = new QFilter[] {new QFilter("temparchiveentry.mainarchiveid", "in", archiveApplyByArchiveIds)};
        // Whole temporary archive documents are loaded with their entry rows, so rows pointing at
        // archives outside the set are collected too; that is harmless because only ids on the
        // entities' own rows are looked up.
        DynamicObject[] tempArchives = ormFacade.load("ccm_temp_archive", "temparchiveentry.mainarchiveid", filters);
        // With no matching temporary archive documents, no entity can fail this check, so the row
        // scan is skipped.
        if (ObjectUtils.isEmpty(tempArchives)) {
            return;
        }
        // contains on this list scans it from the start, so each lookup walks every collected row
        // id.
        List<Long> tempArchiveByArchiveIds = new LinkedList<>();
        for (DynamicObject tempArchive : tempArchives) {
            DynamicObjectCollection temparchiveRows = tempArchive.getDynamicObjectCollection("temparchiveentry");
            for (DynamicObject temparchiveRow : temparchiveRows) {
                tempArchiveByArchiveIds.add(temparchiveRow.getLong("mainarchiveid"));
            }
        }

        for (ExtendedDataEntity data : datas) {
            DynamicObject archiveApply = data.getDataEntity();
            DynamicObjectCollection archiveApplyRows = archiveApply.getDynamicObjectCollection("entry");
            for (DynamicObject archiveApplyRow : archiveApplyRows) {
                if (tempArchiveByArchiveIds.contains(archiveApplyRow.getLong("archiveid"))) {
                    this.addErrorMessage(data, ResManager.loadKDString("存在临时信用档案申请单，无法反审核。",
                            "ArchiveUnAuditValidator_1", "scmc-ccm-opplugin", new Object[] {}));
                    // One message per entity, as in the journal check.
                    break;
                }
            }
        }
    }

    // 3.存在信用档案变更申请单，无法反审核
    private void existArchiveChangeValidate(ExtendedDataEntity[] datas,
                                            Set<Long> archiveApplyByArchiveIds) {

        QFilter[] filters = new QFilter[] {new QFilter("schemeentry.archiveid", "in", archiveApplyByArchiveIds)};
        // Archive change documents are matched on their "schemeentry" rows, and every row of a
        // matched document is collected.
        DynamicObject[] archiveChanges = ormFacade.load("ccm_archive_change", "schemeentry.archiveid", filters);
        // No matching change documents means nothing to report for any entity.
        if (ObjectUtils.isEmpty(archiveChanges)) {
            return;
        }
        List<Long> archiveChangeByArchiveIds = new LinkedList<>();
        for (DynamicObject archiveChange : archiveChanges) {
            DynamicObjectCollection archiveChangeRows = archiveChange.getDynamicObjectCollection("schemeentry");
            for (DynamicObject archiveChangeRow : archiveChangeRows) {
                archiveChangeByArchiveIds.add(archiveChangeRow.getLong("archiveid"));
            }
        }

        for (ExtendedDataEntity data : datas) {
            DynamicObject archiveApply = data.getDataEntity();
            DynamicObjectCollection archiveApplyRows = archiveApply.getDynamicObjectCollection("entry");
            for (DynamicObject archiveApplyRow : archiveApplyRows) {
                if (archiveChangeByArchiveIds.contains(archiveApplyRow.getLong("archiveid"))) {
                    this.addErrorMessage(data, ResManager.loadKDString("存在信用档案变更申请单，无法反审核。",
                            "ArchiveUnAuditValidator_2", "scmc-ccm-opplugin", new Object[] {}));
                    break;
                }
            }
        }
    }
}
